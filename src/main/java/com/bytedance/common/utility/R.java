package com.bytedance.common.utility;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int mohist_utility_large_pad_min_height = 2131166273;
        public static final int mohist_utility_large_pad_min_width = 2131166274;

        private dimen() {
        }
    }

    public static final class string {
        public static final int hours_ago = 2131951971;
        public static final int just_now = 2131951981;
        public static final int minutes_ago = 2131952042;

        private string() {
        }
    }
}
