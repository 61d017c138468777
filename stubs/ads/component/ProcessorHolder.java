// Stand-in for an R8-merged singleton of the ads SDK kept in AppUtils.PROCESSOR_HOLDER.
package ads.component;

public final class ProcessorHolder {
}
