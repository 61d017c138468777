// Stand-in for AndroidX Navigation's NavOptions: pop up to a destination (inclusive or not) before navigating,
// and single top (do not stack a destination on itself).
package androidx.navigation;

public final class NavOptions {
    final int popUpTo;
    final boolean popUpToInclusive;
    final boolean singleTop;

    NavOptions(int popUpTo, boolean popUpToInclusive, boolean singleTop) {
        this.popUpTo = popUpTo;
        this.popUpToInclusive = popUpToInclusive;
        this.singleTop = singleTop;
    }

    public static final class Builder {
        private int popUpTo;
        private boolean popUpToInclusive;
        private boolean singleTop;

        public Builder setLaunchSingleTop(boolean singleTop) {
            this.singleTop = singleTop;
            return this;
        }

        public Builder setPopUpTo(int destinationId, boolean inclusive) {
            popUpTo = destinationId;
            popUpToInclusive = inclusive;
            return this;
        }

        public NavOptions build() {
            return new NavOptions(popUpTo, popUpToInclusive, singleTop);
        }
    }
}
