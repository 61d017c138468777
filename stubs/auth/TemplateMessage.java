// Stand-in for the Tink key-format proto message (version, output prefix size) that KeyBuilder edits, in Firebase Auth.
package auth;

public final class TemplateMessage extends ProtoMessage {
    private static final TemplateMessage DEFAULT_INSTANCE = new TemplateMessage();

    private int version_;
    private int outputPrefixSize_;

    @Override
    public Object dispatch(int method) {
        // Unlike protobuf-lite, 5 gives the default instance here, not a new builder.
        return method == 4 ? new TemplateMessage() : DEFAULT_INSTANCE;
    }

    public static TemplateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(TemplateMessage message, int value) {
        message.version_ = value;
    }

    public static void setOutputPrefixSize(TemplateMessage message, int value) {
        message.outputPrefixSize_ = value;
    }
}
