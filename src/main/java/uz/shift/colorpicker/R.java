package uz.shift.colorpicker;

public final class R {
    public static final class attr {
        public static final int colors = 2130772287;
        public static final int orientation = 2130772286;
        public static final int selectedColorIndex = 2130772288;
    }

    public static final class id {
        public static final int horizontal = 2131689560;
        public static final int vertical = 2131689561;
    }

    public static final class styleable {
        public static final int[] LineColorPicker = new int[]{2130772286, 2130772287, 2130772288};
        public static final int LineColorPicker_colors = 1;
        public static final int LineColorPicker_orientation = 0;
        public static final int LineColorPicker_selectedColorIndex = 2;
    }
}
