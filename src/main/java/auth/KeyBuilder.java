/*
 * Fluent builder for TemplateMessage. Each setter calls copyOnWrite before writing the field on
 * the held instance and then returns this, so calls can be chained.
 */
package auth;

import shared.Logger2;

/** Builder for {@link TemplateMessage}. */
public final class KeyBuilder extends ProtoBuilder implements ProtoMessageOrBuilder {

  public KeyBuilder(Logger2 navController) {
    super(TemplateMessage.getDefaultInstance());
  }

  public final KeyBuilder setVersion(int value) {
    copyOnWrite();
    TemplateMessage.setVersion((TemplateMessage) this.instance, value);
    return this;
  }

  public final KeyBuilder setOutputPrefixSize(int value) {
    copyOnWrite();
    TemplateMessage.setOutputPrefixSize((TemplateMessage) this.instance, value);
    return this;
  }

  public KeyBuilder() {
    super(TemplateMessage.getDefaultInstance());
  }
}
