// Stand-in for protobuf-lite's GeneratedMessageLite under R8's name fd.w_2 (the base of Firebase Performance's messages);
// a_2 is its Builder: w() copyOnWrite, z the message being built, u() build.
package fd;

public abstract class w_2 {

    public static class a_2 {
        public w_2 z;

        public a_2(w_2 message) {
            this.z = message;
        }

        // The message is built in place and handed out once, so there is nothing to copy.
        public final void w() {
        }

        /**
         * Returns z itself, so later builder changes still reach it; protobuf's build stops that.
         */
        public final w_2 u() {
            return z;
        }
    }
}
