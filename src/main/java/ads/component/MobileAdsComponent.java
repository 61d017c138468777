/*
 * Builds a fixed graph of factories and providers in the constructor and exposes parts of it
 * through the overridden accessor methods at the end: the signals component, renderer component,
 * loader, config, clock and new sessions. Every field except self is final and assigned once in
 * the constructor. The order of assignment is a dependency order: each object is assigned before
 * any later line passes it on. Objects wrapped in ScopedProvider.of are the ones the accessors
 * call get() on, while the rest are passed as plain factories. Data converges on
 * signalsComponentProvider and loaderProvider, and createSession wraps this component in a new
 * SessionComponent on every call.
 */
package ads.component;

import collect.ProviderSetBuilder;
import common.GroupFactory;
import common.JoinFactory;
import core.DependencyHolder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Objects;
import support.AdUnitSource;
import app.support.AppUtils;
import app.support.AppUtils2;
import util.MapSizing;

/**
 * Keeps one public final field per node of the graph, so every intermediate factory stays
 * reachable after the constructor returns, not only the few the accessors use.
 */
public final class MobileAdsComponent extends AdsComponentBase {
    /**
     * Field initializers run before the constructor body, so self already refers to this component
     * when selfInstance wraps it at construction time and when createSession passes it on later;
     * both see the same object as this.
     */
    public final MobileAdsComponent self = this;

    /**
     * These three inputs are kept because methods read them after construction: createSession
     * passes rootComponent to each session, provideConfig reads dataModule.config, and
     * provideClock reads contextModule.
     */
    public final RootComponent rootComponent;
    public final ContextModule contextModule;
    public final DataModule dataModule;

    /**
     * Shared node built from contextModule and handed to twenty constructors below, from
     * coreProvider and eventFactory to networkFactory, noticeProvider and the signals component
     * itself.
     */
    public final ContextFactory contextFactory;
    /**
     * One SettingFactory over contextFactory shared by six consumers: coreProvider, eventFactory,
     * contextSettingSet, trackerFactory, eventLogFactory and reportFactory.
     */
    public final SettingFactory contextSetting;
    /**
     * The same provider object goes to eventFactory, assetFactory, requestProvider, viewFactory
     * and networkFactory, and rendererComponent() returns what it yields, so all of them share one
     * source.
     */
    public final InstanceProvider rendererComponentProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider coreProvider;
    public final EventFactory eventFactory;
    public final ContextReader contextReader;
    public final MeasurementFactory measurementSetting;
    public final InstanceProvider baseProvider;
    public final InstanceProvider pipelineProvider;
    public final InstanceProvider signalsProvider;
    public final InstanceProvider rendererProvider;
    /**
     * Map from ComponentType to provider with exactly two entries, SIGNALS and RENDERER, consumed
     * only by componentRegistry.
     */
    public final ProviderMap componentProviders;
    public final ComponentRegistry componentRegistry;
    public final InstanceProvider registryProvider;
    public final ProviderSet taskProviders;
    public final InstanceProvider taskProvider;
    public final ProviderSet poolProviders;
    public final InstanceProvider baseSettingProvider;
    public final InstanceProvider dispatchProvider;
    public final InstanceProvider mergeProvider;
    public final InstanceProvider impressionProvider;
    public final RendererFactory bundleRenderer;
    public final InstanceProvider storeProvider;
    public final DeviceReader deviceReader;
    public final DeviceFactory deviceFactory;
    public final ProfileFactory profileFactory;
    public final ProfileStore profileStore;
    public final InstanceProvider adapterProvider;
    /**
     * One of three provider sets here whose first and second lists are both non-empty; the others
     * are loaderProviders and sourceProviders.
     */
    public final ProviderSet signalProviders;
    public final SignalCollector signalCollector;
    public final InstanceProvider thirdPartyProvider;
    public final MeasurementFactory npaSetting;
    /**
     * Holds the single "setAppMeasurementNPA" entry apart from the eight other setting entries;
     * settingsRegistry receives both maps.
     */
    public final ProviderMap npaSettings;
    public final InstanceProvider contextBindingProvider;
    public final SettingFactory cookieSetting;
    public final BrowserFactory renderInBrowserSetting;
    public final InstanceProvider contentUrlOptOutSetting;
    public final OptOutFactory contentVerticalOptOutSetting;
    public final ConsentFactory consentConfigSetting;
    public final InspectorFactory inspectorGestureSetting;
    public final OptOutFactory testModeSetting;
    public final PolicyFactory policyViolationsSetting;
    /**
     * Eight string-keyed setting providers built through ProviderMapBuilder; the key strings are
     * the only link between a setting name and its provider.
     */
    public final ProviderMap settingProviders;
    public final SettingsRegistry settingsRegistry;
    public final ResultFactory resultFactory;
    public final InstanceProvider measurementProvider;
    public final InstanceProvider dataProvider;
    public final InstanceProvider backgroundProvider;
    public final DependencyFactory dependencyFactory;
    public final InstanceHolder configInstance;
    public final InstanceProvider chainProvider;
    public final InstanceProvider chainPoolProvider;
    public final InstanceProvider jobProvider;
    public final InstanceProvider layerProvider;
    public final InstanceProvider layerPoolProvider;
    public final OriginFactory bundleOrigin;
    public final UnitFactory dataUnit;
    public final InstanceProvider debugMergeProvider;
    public final IdFactory debugIdFactory;
    public final ContextWatcher contextWatcher;
    public final InstanceProvider watcherProvider;
    public final InstanceProvider filterProvider;
    public final InstanceProvider usageProvider;
    public final InstanceProvider backgroundUsageProvider;
    public final BackgroundWrapper backgroundWrapper;
    public final QueryFactory queryFactory;
    public final QueueFactory queueFactory;
    public final JobFactory jobFactory;
    public final ProviderSet contextSettingSet;
    public final KeyFactory keyFactory;
    public final UiFactory uiFactory;
    public final CodecFactory codecFactory;
    public final BrowserFactory browserFactory;
    public final ContextAccessor contextAccessor;
    public final BackgroundFactory backgroundFactory;
    public final FilterFactory filterFactory;
    public final CodecFactory watcherCodec;
    public final MeasurementFactory configMeasurement;
    public final GatewayFactory gatewayFactory;
    public final ChainFactory chainFactory;
    public final InstanceProvider originProvider;
    public final DispatchFactory dispatchFactory;
    public final TaskFactory taskFactory;
    public final BuildFactory buildFactory;
    public final CommandFactory commandFactory;
    public final KeyFactory threadKeyFactory;
    public final MeasurementFactory poolMeasurement;
    public final ImpressionFactory cookieImpression;
    public final AdapterFactory webViewAdapter;
    public final InstanceProvider policyProvider;
    public final TrackerFactory trackerFactory;
    public final IdFactory contextIdFactory;
    public final InstanceHolder clockInstance;
    public final RegistrationFactory registrationFactory;
    public final FilterFactory baseFilterFactory;
    public final EventLogFactory eventLogFactory;
    public final BuildFactory debugBuildFactory;
    public final ReportFactory reportFactory;
    public final IdFactory poolIdFactory;
    public final LinkFactory linkFactory;
    public final JoinFactory joinFactory;
    public final UtilityFactory utilityFactory;
    public final MergeFactory contextMergeFactory;
    /**
     * Thirty-five signal factories gathered in one set; assetFactory is its only consumer here.
     */
    public final ProviderSet signalFactories;
    public final AssetFactory assetFactory;
    public final TokenFactory tokenFactory;
    public final QualityFactory qualityFactory;
    public final InstanceProvider codecProvider;
    public final InstanceProvider entryProvider;
    public final ProviderSet loaderProviders;
    public final InstanceProvider loaderProvider;
    public final ContextSettings contextSettings;
    public final InstanceProvider stateProvider;
    public final InstanceProvider formatProvider;
    public final InstanceHolder selfInstance;
    public final TaskFactory taskRendererFactory;
    public final UnitRendererFactory thirdPartyUnitRenderer;
    public final PageFactory pageFactory;
    public final UnitRendererFactory debugUnitRenderer;
    public final ThirdPartyFactory thirdPartyRenderer;
    public final ZoneFactory zoneFactory;
    public final OverlayFactory overlayFactory;
    public final RtbRendererFactory rtbRendererRewarded;
    public final InstanceProvider requestProvider;
    public final BrowserFactory loggingFactory;
    public final InstanceProvider transportProvider;
    public final FirstPartyRendererFactory firstPartyRenderer;
    public final ContextLinker contextLinker;
    public final DataWrapper dataWrapper;
    public final RendererFactory recursiveRenderer;
    /**
     * Renderer providers keyed by the names "ThirdPartyRenderer", "RtbRendererRewarded",
     * "FirstPartyRenderer" and "RecursiveRenderer"; viewFactory reaches them through
     * rendererMapProvider.
     */
    public final ProviderMap rendererFactories;
    public final InstanceProvider rendererMapProvider;
    public final ViewFactory viewFactory;
    public final DetailFactory detailFactory;
    public final InstanceProvider chainEntryProvider;
    public final ProviderSet detailProviders;
    public final InstanceProvider detailProvider;
    /**
     * Holder built from a null value; it fills one argument slot of the signals component factory.
     */
    public final InstanceHolder nullInstance;
    public final TypeReader typeReader;
    public final UrlHandler urlHandler;
    public final OpenerFactory openerFactory;
    public final FlowFactory flowFactory;
    public final AnalyticsReader analyticsReader;
    public final ExchangeFactory exchangeFactory;
    public final NetworkFactory networkFactory;
    /**
     * Single-entry map under the key "Network"; combinedFactory pairs it with unionFactory.
     */
    public final FactoryMap networkFactories;
    public final SourceFactory sourceFactory;
    public final InstanceProvider chainAdapterProvider;
    public final InstanceProvider noticeProvider;
    public final InstanceProvider adUnitProvider;
    public final InstanceProvider rendererJobProvider;
    public final HandleFactory handleFactory;
    public final QualifierFactory dataQualifier;
    public final ImpressionFactory debugImpression;
    public final VisibilityReader visibilityReader;
    public final InstanceProvider visibilityProvider;
    public final ProviderSet sourceProviders;
    public final UnionFactory unionFactory;
    public final CombinedFactory combinedFactory;
    public final InstanceProvider signalsComponentProvider;
    public final PageFactory bundlePage;
    public final OptionFactory dataOption;
    public final ChannelFactory channelFactory;
    public final HistoryFactory historyFactory;
    public final ValueFactory valueFactory;
    public final InstanceProvider holderProvider;
    public final CommandFactory holderCommand;
    public final ExtraFactory extraFactory;
    public final InstanceProvider chainDispatchProvider;
    public final UsageFactory bundleUsage;
    public final HeaderFactory headerFactory;
    public final PanelFactory panelFactory;
    public final BridgeFactory bridgeFactory;
    public final InstanceProvider chainIdProvider;
    public final TaskFactory bundleTask;
    public final TimerFactory dataTimer;
    public final VersionFactory versionFactory;
    public final TimerFactory secondTimer;
    public final InstanceProvider sampleProvider;
    public final InstanceProvider chainFilterProvider;
    public final InstanceProvider jobJoinProvider;
    public final KeyFactory bundleKey;
    public final GroupFactory groupFactory;
    public final PanelFactory dataPanel;
    public final InstanceProvider codecFilterProvider;
    public final ThirdPartyFactory bundleThirdParty;
    public final RouteFactory routeFactory;
    public final ProviderSet routeProviders;
    public final InstanceProvider routeProvider;
    public final QualifierFactory secondQualifier;
    public final EmptyFactory emptyFactory;
    public final VersionFactory dataVersion;
    public final GenericFactory genericFactory;
    public final ProviderSet genericProviders;
    public final InstanceProvider genericProvider;
    public final UnitFactory secondUnit;
    public final RouteFactory dataRoute;

    /**
     * configSource and clockSource go through InstanceHolder.ofNullable, so the constructor does
     * not reject them as null, whereas the four map puts check their providers with
     * requireNonNull. adUnitSource is read at one place only, adUnitProvider.
     */
    public MobileAdsComponent(RootComponent rootComponent, RequestModule requestModule, DependencyHolder dependencyHolder, AdUnitSource adUnitSource, BundleSource bundleSource, DataModule dataModule, ContextModule contextModule, ConfigSource configSource, ClockSource clockSource) {
        this.rootComponent = rootComponent;
        this.contextModule = contextModule;
        this.dataModule = dataModule;
        // Assigned first because almost every later group needs it. Final fields read by simple
        // name before assignment fail to compile, so a misordered line shows up at build time
        // except inside the double-brace initializers.
        contextFactory = new ContextFactory(contextModule);
        // The trailing integer differs between instances of the same class, for example 7, 8, 2, 1
        // and 3 across the five SettingFactory objects, so each number belongs to its instance and
        // must move with it.
        contextSetting = new SettingFactory(contextFactory, 7);
        // Built this early because eventFactory on the next lines takes it as an argument.
        rendererComponentProvider = ScopedProvider.of(new ConsentFactory(rootComponent.rendererSettings, 7));
        // Wraps the static EXECUTOR_FOUR; coreProvider, measurementProvider, debugMergeProvider
        // and baseFilterFactory all receive this one wrapper.
        executorProvider = ScopedProvider.of(AppUtils.EXECUTOR_FOUR);
        // coreProvider needs contextSetting and executorProvider, so it must follow both;
        // taskProvider and jobProvider are built on it later.
        coreProvider = ScopedProvider.of(new CoreFactory(rootComponent.coreSource,
                rootComponent.applicationComponent, contextFactory, executorProvider, contextSetting, 0));
        eventFactory = new EventFactory(rootComponent.componentInstance, rootComponent.appContext,
                rootComponent.jsonModule, contextFactory, contextSetting, rendererComponentProvider, coreProvider);
        contextReader = new ContextReader(rootComponent.appContext);
        measurementSetting = new MeasurementFactory(contextFactory, 4);
        baseProvider = ScopedProvider.of(AppUtils2.BASE_SOURCE);
        // The pipeline combines contextReader, measurementSetting and baseProvider, and is later
        // shared by componentRegistry, chainProvider and transportProvider.
        pipelineProvider = ScopedProvider.of(new PipelineFactory(rootComponent.appContext,
                contextReader, rootComponent.jsonModule, measurementSetting, baseProvider, 1));
        signalsProvider = ScopedProvider.of(AppUtils2.SIGNALS_SOURCE);
        rendererProvider = ScopedProvider.of(DefaultBindings.RENDERER_SOURCE);
        int mapMarker = ProviderMap.MARKER;
        // Double-brace initialization: an anonymous LinkedHashMap subclass whose instance block
        // runs put during construction, keeping insertion order. Outer fields are read through the
        // enclosing instance, so the compiler does not check their assignment here, and
        // requireNonNull with the message "provider" throws NullPointerException if a referenced
        // provider has not been assigned yet.
        componentProviders = new ProviderMap(new LinkedHashMap(MapSizing.capacity(2)) {{
            ComponentType signalsKey = ComponentType.SIGNALS;
            put(signalsKey, Objects.requireNonNull(signalsProvider, "provider"));
            ComponentType rendererKey = ComponentType.RENDERER;
            put(rendererKey, Objects.requireNonNull(rendererProvider, "provider"));
        }});
        // Combines the pipeline provider with the two-entry component map; registryProvider wraps
        // the result together with POOL_SIX.
        componentRegistry = new ComponentRegistry(pipelineProvider, componentProviders);
        registryProvider = ScopedProvider.of(new RegistryFactory(AppUtils.POOL_SIX, componentRegistry, 2));
        int setMarker = ProviderSet.MARKER;
        // ProviderSet takes two lists; here only the first has entries and the second is
        // Collections.emptyList(). EXECUTOR_FIVE goes in unwrapped, unlike EXECUTOR_FOUR above.
        taskProviders = new ProviderSet(
                new ArrayList(2) {{
                    add(SharedBindings.TASK_SOURCE);
                    add(AppUtils.EXECUTOR_FIVE);
                }},
                Collections.emptyList()
        );
        taskProvider = ScopedProvider.of(new TaskFactory(coreProvider, taskProviders, rootComponent.sharedSource, 4));
        poolProviders = new ProviderSet(
                new ArrayList(1) {{
                    add(AppUtils.POOL_THREE);
                }},
                Collections.emptyList()
        );
        // baseSettingProvider is shared by dispatchProvider just below and by layerProvider
        // further down.
        baseSettingProvider = ScopedProvider.of(new SettingFactory(baseProvider, 8));
        dispatchProvider = ScopedProvider.of(new DispatchFactory(poolProviders, baseSettingProvider, 5));
        // mergeProvider depends on taskProvider and dispatchProvider, which is why both are
        // assigned first; it then joins signalProviders.
        mergeProvider = ScopedProvider.of(new MergeFactory(taskProvider, AppUtils.POOL_SIX, dispatchProvider, 2));
        impressionProvider = ScopedProvider.of(new ImpressionFactory(rootComponent.impressions, rootComponent.componentInstance, 5));
        // First of nine factories built from the pair bundleSource and impressionProvider;
        // bundleOrigin, handleFactory, bundlePage, historyFactory, bundleUsage, bundleTask,
        // bundleKey and bundleThirdParty are the others.
        bundleRenderer = new RendererFactory(bundleSource, impressionProvider);
        storeProvider = ScopedProvider.of(DefaultBindings.STORE_SOURCE);
        deviceReader = new DeviceReader(rootComponent.appContext);
        // Device reading feeds deviceFactory, which feeds profileFactory and then profileStore;
        // qualityFactory later reuses deviceFactory directly.
        deviceFactory = new DeviceFactory(deviceReader, rootComponent.deviceInfo);
        profileFactory = new ProfileFactory(deviceFactory, rootComponent.appConfiguration);
        this.profileStore = new ProfileStore(storeProvider, profileFactory);
        adapterProvider = ScopedProvider.of(new AdapterFactory(profileStore, AppUtils.POOL_SIX, 5));
        // First list holds mergeProvider and adapterProvider, second holds registryProvider and
        // bundleRenderer; signalCollector consumes the whole set.
        signalProviders = new ProviderSet(
                new ArrayList(2) {{
                    add(mergeProvider);
                    add(adapterProvider);
                }},
                new ArrayList(2) {{
                    add(registryProvider);
                    add(bundleRenderer);
                }}
        );
        signalCollector = new SignalCollector(signalProviders);
        // thirdPartyProvider depends on signalCollector, so it follows it, and it is then passed
        // to seven later constructors, ending with the signals component.
        thirdPartyProvider = ScopedProvider.of(new ThirdPartyFactory(AppUtils.POOL_SIX, rootComponent.preferences, signalCollector, 3));
        npaSetting = new MeasurementFactory(rootComponent.appMedia, 1);
        npaSettings = new ProviderMap(
                new LinkedHashMap(MapSizing.capacity(1)) {{
                    put("setAppMeasurementNPA", Objects.requireNonNull(
                            npaSetting, "provider"));
                }}
        );
        contextBindingProvider = ScopedProvider.of(new ContextBindingFactory(contextModule, rootComponent.appContext, 2));
        cookieSetting = new SettingFactory(contextBindingProvider, 2);
        renderInBrowserSetting = new BrowserFactory(rootComponent.useCookies, 0);
        contentUrlOptOutSetting = ScopedProvider.of(new SettingFactory(rootComponent.appConfiguration, 1));
        contentVerticalOptOutSetting = new OptOutFactory(rootComponent.appConfiguration, 0);
        consentConfigSetting = new ConsentFactory(rootComponent.appContext, 0);
        inspectorGestureSetting = new InspectorFactory(rootComponent.debugConfig, 0);
        testModeSetting = new OptOutFactory(rootComponent.debugConfig, 1);
        policyViolationsSetting = new PolicyFactory(rootComponent.debugConfig, 0);
        // The builder is created with 8, equal to the number of put calls that follow; keep the
        // two in step when a setting is added or removed.
        ProviderMapBuilder settingsBuilder = new ProviderMapBuilder(8);
        settingsBuilder.put("setCookie", cookieSetting);
        settingsBuilder.put("setRenderInBrowser", renderInBrowserSetting);
        settingsBuilder.put("contentUrlOptedOutSetting", contentUrlOptOutSetting);
        settingsBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOutSetting);
        settingsBuilder.put("setAppMeasurementConsentConfig", consentConfigSetting);
        settingsBuilder.put("setInspectorGesture", inspectorGestureSetting);
        settingsBuilder.put("setTestMode", testModeSetting);
        settingsBuilder.put("setPolicyViolations", policyViolationsSetting);
        settingProviders = settingsBuilder.build();
        // Joins the single NPA entry with the eight-entry map; the signals component is its only
        // consumer.
        settingsRegistry = new SettingsRegistry(npaSettings, settingProviders);
        resultFactory = new ResultFactory(rootComponent.resultStore, rootComponent.resultCache, rootComponent.componentState,
                rootComponent.impressionStore);
        measurementProvider = ScopedProvider.of(new MeasurementFactory(executorProvider, 5));
        dataProvider = ScopedProvider.of(new DataFactory(dataModule, rootComponent.sharedSource, resultFactory, measurementProvider,
                rootComponent.appLifecycle));
        backgroundProvider = ScopedProvider.of(new BackgroundFactory(rootComponent.appContext,
                rootComponent.applicationComponent, 4));
        dependencyFactory = new DependencyFactory(dependencyHolder, backgroundProvider, 3);
        // ofNullable accepts a null configSource; the resulting holder is passed to chainProvider
        // and configMeasurement.
        configInstance = (InstanceHolder) InstanceHolder.ofNullable(configSource);
        // chainProvider sits on pipelineProvider and configInstance and feeds six wrappers:
        // chainPoolProvider, chainEntryProvider, chainAdapterProvider, chainDispatchProvider,
        // chainIdProvider and chainFilterProvider.
        chainProvider = ScopedProvider.of(new ChainFactory(pipelineProvider, configInstance, 4));
        chainPoolProvider = ScopedProvider.of(new ChainFactory(chainProvider, AppUtils.POOL_SIX, 3));
        // jobProvider and layerProvider are always used as a pair, together with POOL_SIX, by
        // layerPoolProvider, rendererJobProvider and jobJoinProvider.
        jobProvider = ScopedProvider.of(new JobFactory(coreProvider, rootComponent.coreSource, 1));
        layerProvider = ScopedProvider.of(new LayerFactory(baseSettingProvider, rootComponent.impressionStore,
                rootComponent.applicationComponent, 1));
        layerPoolProvider = ScopedProvider.of(new LayerFactory(jobProvider, AppUtils.POOL_SIX, layerProvider, 0));
        bundleOrigin = new OriginFactory(bundleSource, impressionProvider);
        dataUnit = new UnitFactory(dataModule, 0);
        debugMergeProvider = ScopedProvider.of(new MergeFactory(rootComponent.debugConfig, contextFactory, executorProvider, 3));
        debugIdFactory = new IdFactory(debugMergeProvider, AppUtils.POOL_SIX, 7);
        // A single watcher instance shared by watcherProvider, watcherCodec and tokenFactory, all
        // over the same contextBindingProvider.
        contextWatcher = new ContextWatcher(contextBindingProvider);
        watcherProvider = ScopedProvider.of(new RegistryFactory(contextBindingProvider, contextWatcher, 3));
        filterProvider = ScopedProvider.of(new FilterFactory(thirdPartyProvider, contextBindingProvider, 5));
        usageProvider = ScopedProvider.of(new UsageFactory(rootComponent.sharedSource, rootComponent.applicationComponent, contextFactory, 1));
        // backgroundUsageProvider wraps usageProvider and is passed both bare and inside
        // backgroundWrapper; queryFactory takes both forms, and six request-module factories
        // further down take the bare one.
        backgroundUsageProvider = ScopedProvider.of(new BackgroundFactory(rootComponent.sharedSource, usageProvider, 0));
        backgroundWrapper = new BackgroundWrapper(backgroundUsageProvider);
        queryFactory = new QueryFactory(backgroundWrapper, rootComponent.requestState, backgroundUsageProvider, backgroundProvider, contextFactory, coreProvider);
        queueFactory = new QueueFactory(rootComponent.moduleSet, contextFactory,
                rootComponent.appContext, rootComponent.webViewModule, 2);
        jobFactory = new JobFactory(rootComponent.sharedSource, contextFactory, 3);
        // One-entry set holding contextSetting; keyFactory and browserFactory receive it instead
        // of the bare setting.
        contextSettingSet = new ProviderSet(
                new ArrayList(1) {{
                    add(contextSetting);
                }},
                Collections.emptyList()
        );
        keyFactory = new KeyFactory(AppUtils.POOL_SIX, rootComponent.appContext, contextSettingSet, 2);
        uiFactory = new UiFactory(
                AppUtils.POOL_SIX, rootComponent.viewContext, rootComponent.adapters,
                rootComponent.adapterRegistry, 3);
        codecFactory = new CodecFactory(contextBindingProvider, AppUtils.POOL_SIX, 5);
        browserFactory = new BrowserFactory(contextSettingSet, 6);
        contextAccessor = new ContextAccessor(contextModule);
        backgroundFactory = new BackgroundFactory(AppUtils.POOL_SIX, contextAccessor, 3);
        filterFactory = new FilterFactory(rootComponent.appContext, AppUtils.POOL_SIX, 7);
        watcherCodec = new CodecFactory(contextWatcher, watcherProvider, 6);
        configMeasurement = new MeasurementFactory(configInstance, 7);
        gatewayFactory = new GatewayFactory(contextFactory, rootComponent.jsonModule, rootComponent.applicationComponent, 0);
        chainFactory = new ChainFactory(AppUtils.POOL_SIX, rootComponent.appContext, 5);
        // The locals only shorten the originProvider call; both values are read from the same
        // sources used elsewhere.
        InstanceProvider systemDependencies = rootComponent.systemDependencies;
        InstanceProvider pool = AppUtils.POOL_SIX;
        originProvider = ScopedProvider.of(new OriginFactory(systemDependencies, rootComponent.appContext, pool, 3));
        dispatchFactory = new DispatchFactory(originProvider, AppUtils.POOL_SIX, 6);
        taskFactory = new TaskFactory(AppUtils.POOL_SIX, rootComponent.appContext, rootComponent.jsonModule, 6);
        buildFactory = new BuildFactory(AppUtils.POOL_SIX, rootComponent.appContext, 5);
        commandFactory = new CommandFactory(AppUtils.POOL_SIX, 4);
        threadKeyFactory = new KeyFactory(rootComponent.threadModule, AppUtils.POOL_SIX, rootComponent.appContext, 3);
        poolMeasurement = new MeasurementFactory(AppUtils.POOL_SIX, 6);
        cookieImpression = new ImpressionFactory(AppUtils.POOL_SIX, rootComponent.useCookies, 8);
        webViewAdapter = new AdapterFactory(AppUtils.POOL_SIX, rootComponent.webViewModule, 6);
        policyProvider = ScopedProvider.of(new PolicyFactory(rootComponent.viewContext, 2));
        trackerFactory = new TrackerFactory(rootComponent.preferences, contextSetting, rootComponent.threadPool, contextBindingProvider, contextFactory,
                policyProvider, rootComponent.viewContext, rootComponent.eventSink);
        contextIdFactory = new IdFactory(AppUtils.POOL_SIX, rootComponent.appContext, 11);
        // clockSource may be null, as with configSource; registrationFactory is the only consumer
        // of this holder.
        clockInstance = (InstanceHolder) InstanceHolder.ofNullable(clockSource);
        registrationFactory = new RegistrationFactory(clockInstance, 2);
        baseFilterFactory = new FilterFactory(baseProvider, executorProvider, 8);
        eventLogFactory = new EventLogFactory(rootComponent.privacyConsent, contextFactory, contextSetting);
        debugBuildFactory = new BuildFactory(AppUtils.POOL_SIX, rootComponent.debugConfig, 4);
        reportFactory = new ReportFactory(AppUtils.POOL_SIX, rootComponent.preferences, contextSetting, contextBindingProvider, contextFactory,
                rootComponent.componentInstance, 0);
        poolIdFactory = new IdFactory(AppUtils.POOL_SIX, contextFactory, 10);
        linkFactory = new LinkFactory(rootComponent.appContext, rootComponent.webViewModule,
                rootComponent.preferences, AppUtils.POOL_SIX, 4);
        joinFactory = new JoinFactory(AppUtils.POOL_SIX, contextFactory,
                rootComponent.componentFlags, 3);
        utilityFactory = new UtilityFactory(rootComponent.appContext, 3);
        contextMergeFactory = new MergeFactory(rootComponent.appContext, AppUtils.POOL_SIX, contextFactory, 4);
        // Thirty-five add calls follow, matching the builder's first argument; set membership is
        // fixed at build(), so any factory added must be assigned above this block.
        ProviderSetBuilder signalFactoryBuilder = new ProviderSetBuilder(35, 0);
        signalFactoryBuilder.add(queryFactory);
        signalFactoryBuilder.add(queueFactory);
        signalFactoryBuilder.add(jobFactory);
        signalFactoryBuilder.add(keyFactory);
        signalFactoryBuilder.add(uiFactory);
        signalFactoryBuilder.add(codecFactory);
        signalFactoryBuilder.add(browserFactory);
        signalFactoryBuilder.add(backgroundFactory);
        signalFactoryBuilder.add(filterFactory);
        signalFactoryBuilder.add(watcherCodec);
        signalFactoryBuilder.add(configMeasurement);
        signalFactoryBuilder.add(gatewayFactory);
        signalFactoryBuilder.add(chainFactory);
        signalFactoryBuilder.add(dispatchFactory);
        signalFactoryBuilder.add(taskFactory);
        // rootComponent.moduleSet joins the set directly, and queueFactory above also receives it
        // as an argument, so the same object takes part twice.
        signalFactoryBuilder.add(this.rootComponent.moduleSet);
        signalFactoryBuilder.add(buildFactory);
        signalFactoryBuilder.add(this.rootComponent.extraModule);
        signalFactoryBuilder.add(commandFactory);
        signalFactoryBuilder.add(threadKeyFactory);
        signalFactoryBuilder.add(poolMeasurement);
        signalFactoryBuilder.add(cookieImpression);
        signalFactoryBuilder.add(webViewAdapter);
        signalFactoryBuilder.add(trackerFactory);
        signalFactoryBuilder.add(contextIdFactory);
        signalFactoryBuilder.add(registrationFactory);
        signalFactoryBuilder.add(baseFilterFactory);
        signalFactoryBuilder.add(eventLogFactory);
        signalFactoryBuilder.add(debugBuildFactory);
        signalFactoryBuilder.add(reportFactory);
        signalFactoryBuilder.add(poolIdFactory);
        signalFactoryBuilder.add(linkFactory);
        signalFactoryBuilder.add(joinFactory);
        signalFactoryBuilder.add(utilityFactory);
        signalFactoryBuilder.add(contextMergeFactory);
        this.signalFactories = signalFactoryBuilder.build();
        // Entry point of the signals path: assetFactory feeds tokenFactory, which feeds
        // qualityFactory, which feeds codecProvider and then entryProvider.
        assetFactory = new AssetFactory(rootComponent.appContext, signalFactories, rendererComponentProvider, rootComponent.componentState);
        // tokenFactory gathers the watcher, filter, third-party and base providers; the signals
        // component also receives it directly besides its use inside qualityFactory.
        tokenFactory = new TokenFactory(thirdPartyProvider, rootComponent.jsonModule, contextWatcher, contextReader, watcherProvider, filterProvider,
                rootComponent.appConfiguration, baseProvider, assetFactory);
        qualityFactory = new QualityFactory(rootComponent.appContext, tokenFactory, storeProvider, deviceFactory,
                rootComponent.appConfiguration);
        codecProvider = ScopedProvider.of(new CodecFactory(qualityFactory,
                rootComponent.appConfiguration, 4));
        entryProvider = ScopedProvider.of(new EntryFactory(codecProvider, AppUtils.POOL_SIX, 4));
        // First list has five entries, including entryProvider from the signals path; second list
        // holds bundleOrigin and dataUnit.
        loaderProviders = new ProviderSet(
                new ArrayList(5) {{
                    add(dependencyFactory);
                    add(chainPoolProvider);
                    add(layerPoolProvider);
                    add(debugIdFactory);
                    add(entryProvider);
                }},
                new ArrayList(2) {{
                    add(bundleOrigin);
                    add(dataUnit);
                }}
        );
        // The loader is what provideLoader returns, and viewFactory also takes it.
        loaderProvider = ScopedProvider.of(new LoaderFactory(dataModule, loaderProviders, 1));
        contextSettings = new ContextSettings(contextModule);
        stateProvider = ScopedProvider.of(SharedBindings.STATE_SOURCE);
        // formatProvider must follow dataProvider, backgroundWrapper, contextSettings and
        // stateProvider, all of which it takes.
        formatProvider = ScopedProvider.of(new FormatFactory(dataProvider, rootComponent.jsonModule,
                backgroundWrapper, rootComponent.requestState, contextBindingProvider, contextSettings, stateProvider,
                rootComponent.sharedSource, rootComponent.systemDependencies, 1));
        // The holder wraps this component while the constructor is still running, so any field
        // assigned after this line, such as signalsComponentProvider, is still null until the
        // constructor finishes.
        selfInstance = (InstanceHolder) InstanceHolder.of(self);
        // taskRendererFactory and pageFactory differ in type but share the inputs
        // contextBindingProvider, urlOpeners and selfInstance; each feeds one of the two
        // UnitRendererFactory instances.
        taskRendererFactory = new TaskFactory(contextBindingProvider, rootComponent.urlOpeners, selfInstance, 5);
        // The two unit renderers share thirdPartyProvider and signalGenerators and differ in state
        // source, deviceState versus debugState, and in their last factory.
        thirdPartyUnitRenderer = new UnitRendererFactory(thirdPartyProvider, rootComponent.signalGenerators, rootComponent.deviceState, taskRendererFactory);
        pageFactory = new PageFactory(contextBindingProvider, rootComponent.urlOpeners,
                selfInstance, 4);
        debugUnitRenderer = new UnitRendererFactory(thirdPartyProvider, rootComponent.signalGenerators,
                rootComponent.debugState, pageFactory);
        // Merges the two unit renderers into the provider stored under "ThirdPartyRenderer".
        thirdPartyRenderer = new ThirdPartyFactory(thirdPartyUnitRenderer, debugUnitRenderer, contextFactory, 2);
        zoneFactory = new ZoneFactory(contextBindingProvider,
                selfInstance);
        overlayFactory = new OverlayFactory(policyProvider);
        rtbRendererRewarded = new RtbRendererFactory(thirdPartyProvider,
            rootComponent.signalGenerators, zoneFactory, overlayFactory, 1);
        // requestProvider feeds transportProvider, which the first-party renderer takes; the chain
        // must be built in this order.
        requestProvider = ScopedProvider.of(new RequestFactory(rootComponent.appContext, rootComponent.preferences,
                rootComponent.groupBinding, rendererComponentProvider, 0));
        loggingFactory = new BrowserFactory(rootComponent.logging, 1);
        transportProvider = ScopedProvider.of(new TransportFactory(contextBindingProvider, rootComponent.systemDependencies, requestProvider,
                rootComponent.jsonModule, rootComponent.mediaValue, pipelineProvider, loggingFactory));
        firstPartyRenderer = new FirstPartyRendererFactory(contextBindingProvider, rootComponent.jsonModule, contextFactory,
                rootComponent.urlOpeners, selfInstance, transportProvider);
        contextLinker = new ContextLinker(contextModule);
        dataWrapper = new DataWrapper(dataModule);
        recursiveRenderer = new RendererFactory(rootComponent.componentInstance, contextLinker, dataWrapper, 2);
        // Four renderer entries, each checked with requireNonNull; all four are assigned on the
        // lines above, so the checks pass in this order.
        rendererFactories = new ProviderMap(
                new LinkedHashMap(MapSizing.capacity(4)) {{
                    ThirdPartyFactory thirdParty = thirdPartyRenderer;
                    put("ThirdPartyRenderer", Objects.requireNonNull(thirdParty, "provider"));
                    RtbRendererFactory rtbRewarded = rtbRendererRewarded;
                    put("RtbRendererRewarded", Objects.requireNonNull(rtbRewarded, "provider"));
                    put("FirstPartyRenderer", Objects.requireNonNull(firstPartyRenderer, "provider"));
                    put("RecursiveRenderer", Objects.requireNonNull(recursiveRenderer, "provider"));
                }});
        // Wraps the renderer map in a scoped provider so viewFactory gets one provider instead of
        // four.
        rendererMapProvider = ScopedProvider.of(new MeasurementFactory(rendererFactories, 2));
        // viewFactory joins the data, loader, format and renderer-map providers with
        // measurementProvider and rendererComponentProvider, so it must follow all of them.
        viewFactory = new ViewFactory(rootComponent.appContext, thirdPartyProvider, dataProvider,
                loaderProvider, formatProvider, rootComponent.appLifecycle, rendererMapProvider, rootComponent.preferences, measurementProvider, rendererComponentProvider);
        detailFactory = new DetailFactory(requestModule, backgroundUsageProvider, 2);
        chainEntryProvider = ScopedProvider.of(new EntryFactory(chainProvider, AppUtils.POOL_SIX, 3));
        // Only the first list is filled, with detailFactory and chainEntryProvider; detailProvider
        // wraps the set for the signals component.
        detailProviders = new ProviderSet(
                new ArrayList(2) {{
                    add(detailFactory);
                    add(chainEntryProvider);
                }},
                Collections.emptyList()
        );
        detailProvider = ScopedProvider.of(new BrowserFactory(detailProviders, 3));
        nullInstance = (InstanceHolder) InstanceHolder.ofNullable(null);
        typeReader = new TypeReader(rootComponent.appContext);
        urlHandler = new UrlHandler(rootComponent.resultWebViews);
        // openerFactory is shared by flowFactory and exchangeFactory, both passed on: flowFactory
        // to the signals component and exchangeFactory into networkFactory.
        openerFactory = new OpenerFactory(rootComponent.appContext,
                rootComponent.urlOpeners, rootComponent.recursiveResults, urlHandler,
                rootComponent.webActivityResults, com.bumptech.glide.f_2.H, rootComponent.rendererSettings);
        flowFactory = new FlowFactory(typeReader, openerFactory);
        analyticsReader = new AnalyticsReader(contextBindingProvider);
        exchangeFactory = new ExchangeFactory(analyticsReader, openerFactory);
        networkFactory = new NetworkFactory(rootComponent.appContext, contextFactory, exchangeFactory,
                AppUtils.POOL_SIX, rootComponent.preferences, storeProvider, rendererComponentProvider, 0);
        networkFactories = new FactoryMap(
                new LinkedHashMap(MapSizing.capacity(1)) {{
                    put("Network", networkFactory);
                }}
        );
        sourceFactory = new SourceFactory(requestModule, backgroundUsageProvider, 0);
        chainAdapterProvider = ScopedProvider.of(new AdapterFactory(chainProvider, AppUtils.POOL_SIX, 3));
        noticeProvider = ScopedProvider.of(new NoticeFactory(
                rootComponent.appContext, contextFactory, rootComponent.jsonModule,
                rootComponent.appConfiguration, rootComponent.adapters, rootComponent.rendererSettings));
        adUnitProvider = ScopedProvider.of(new ContextBindingFactory(adUnitSource, noticeProvider, 1));
        rendererJobProvider = ScopedProvider.of(new RendererFactory(jobProvider, AppUtils.POOL_SIX, layerProvider, 1));
        handleFactory = new HandleFactory(bundleSource, impressionProvider,
                AppUtils.POOL_SIX, 2);
        dataQualifier = new QualifierFactory(dataModule, 1);
        debugImpression = new ImpressionFactory(debugMergeProvider, AppUtils.POOL_SIX, 6);
        visibilityReader = new VisibilityReader(rootComponent.appContext, rootComponent.threadModule);
        visibilityProvider = ScopedProvider.of(new AdapterFactory(visibilityReader, AppUtils.POOL_SIX, 4));
        // Six providers in the first list and two in the second; unionFactory wraps them and
        // combinedFactory pairs that union with the "Network" map.
        sourceProviders = new ProviderSet(
                new ArrayList(6) {{
                    add(sourceFactory);
                    add(chainAdapterProvider);
                    add(adUnitProvider);
                    add(rendererJobProvider);
                    add(debugImpression);
                    add(visibilityProvider);
                }},
                new ArrayList(2) {{
                    add(handleFactory);
                    add(dataQualifier);
                }}
        );
        unionFactory = new UnionFactory(sourceProviders);
        combinedFactory = new CombinedFactory(networkFactories, unionFactory);
        // Last node of the signals path, taking eleven inputs built above; signalsComponent()
        // reads through it.
        signalsComponentProvider = ScopedProvider.of(new SignalsComponentFactory(eventFactory, contextFactory, thirdPartyProvider, settingsRegistry,
                viewFactory, detailProvider, nullInstance, flowFactory, tokenFactory, combinedFactory, measurementProvider));
        // Another pair built from bundleSource and impressionProvider, like bundleRenderer.
        bundlePage = new PageFactory(bundleSource, impressionProvider);
        dataOption = new OptionFactory(dataModule, 0);
        // Same requestModule and backgroundUsageProvider inputs as detailFactory, sourceFactory,
        // extraFactory, bridgeFactory and sampleProvider.
        channelFactory = new ChannelFactory(requestModule, backgroundUsageProvider, 1);
        historyFactory = new HistoryFactory(bundleSource, impressionProvider, 2);
        valueFactory = new ValueFactory(dataModule, 1);
        // Wraps the static DependencyHolder.HOLDER_SOURCE; holderCommand is built on top of it.
        holderProvider = ScopedProvider.of(DependencyHolder.HOLDER_SOURCE);
        holderCommand = new CommandFactory(holderProvider, 2);
        extraFactory = new ExtraFactory(requestModule, backgroundUsageProvider, 0);
        chainDispatchProvider = ScopedProvider.of(new DispatchFactory(chainProvider, AppUtils.POOL_SIX, 3));
        bundleUsage = new UsageFactory(bundleSource, impressionProvider);
        headerFactory = new HeaderFactory(dataModule, 1);
        panelFactory = new PanelFactory(dataModule, 1);
        bridgeFactory = new BridgeFactory(requestModule, backgroundUsageProvider, 2);
        chainIdProvider = ScopedProvider.of(new IdFactory(chainProvider, AppUtils.POOL_SIX, 6));
        bundleTask = new TaskFactory(bundleSource, impressionProvider);
        // dataTimer and secondTimer take the same dataModule and differ only in the trailing
        // integer, 0 versus 1; the same holds for dataVersion and versionFactory, dataPanel and
        // panelFactory, dataRoute and routeFactory, and dataUnit and secondUnit.
        dataTimer = new TimerFactory(dataModule, 0);
        versionFactory = new VersionFactory(dataModule, 1);
        secondTimer = new TimerFactory(dataModule, 1);
        sampleProvider = ScopedProvider.of(new SampleFactory(requestModule, backgroundUsageProvider, 0));
        chainFilterProvider = ScopedProvider.of(new FilterFactory(chainProvider, AppUtils.POOL_SIX, 4));
        jobJoinProvider = ScopedProvider.of(new JoinFactory(jobProvider, AppUtils.POOL_SIX, layerProvider, 2));
        bundleKey = new KeyFactory(bundleSource, impressionProvider);
        groupFactory = new GroupFactory(dataModule, 2);
        dataPanel = new PanelFactory(dataModule, 0);
        codecFilterProvider = ScopedProvider.of(new FilterFactory(codecProvider, AppUtils.POOL_SIX, 6));
        bundleThirdParty = new ThirdPartyFactory(bundleSource, impressionProvider);
        routeFactory = new RouteFactory(dataModule, 1);
        // Unlike most sets here, the first list is empty and both entries sit in the second list.
        routeProviders = new ProviderSet(
                Collections.emptyList(),
                new ArrayList(2) {{
                    add(bundleThirdParty);
                    add(routeFactory);
                }}
        );
        routeProvider = ScopedProvider.of(new OptOutFactory(routeProviders, 2));
        secondQualifier = new QualifierFactory(dataModule, 0);
        emptyFactory = new EmptyFactory();
        dataVersion = new VersionFactory(dataModule, 0);
        genericFactory = new GenericFactory(dataModule, 2);
        // Same shape as routeProviders: empty first list, one entry in the second.
        genericProviders = new ProviderSet(
                Collections.emptyList(),
                new ArrayList(1) {{
                    add(genericFactory);
                }}
        );
        genericProvider = ScopedProvider.of(new SettingFactory(genericProviders, 3));
        secondUnit = new UnitFactory(dataModule, 1);
        dataRoute = new RouteFactory(dataModule, 0);
    }

    @Override
    public final SignalsComponent signalsComponent() {
        // Each call delegates to signalsComponentProvider.get() and casts; a value of any other
        // type fails with ClassCastException.
        return (SignalsComponent) signalsComponentProvider.get();
    }

    @Override
    public final RendererComponent rendererComponent() {
        // Returns what the shared rendererComponentProvider yields, the same provider the five
        // constructors above received; nothing new is built here.
        return (RendererComponent) rendererComponentProvider.get();
    }

    @Override
    public final Loader provideLoader() {
        // Delegates to loaderProvider, the scoped wrapper over LoaderFactory with dataModule and
        // loaderProviders.
        return (Loader) loaderProvider.get();
    }

    @Override
    public final Config provideConfig() {
        // Reads dataModule.config directly on each call, without a provider, so a null config is
        // returned as null.
        return dataModule.config;
    }

    @Override
    public final Session createSession(BannerRequest banner, SessionCallback sessionCallback) {
        // Builds a new SessionComponent on every call, with no caching, passing rootComponent,
        // this component through self, the banner request and the callback.
        return new SessionComponent(rootComponent, this.self, banner,
                sessionCallback);
    }

    @Override
    public final Clock provideClock() {
        // Obtained each call from the static ContextFactory.clock with contextModule; clockSource
        // and clockInstance play no part here.
        return ContextFactory.clock(contextModule);
    }
}
