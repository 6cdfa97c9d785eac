package com.example.nocnock_app_service;

public final class R
{
    private R() {
    }
    
    public static final class attr
    {
        public static final int border = 2130968642;
        public static final int shadow = 2130968959;
        public static final int border_color = 2130968644;
        public static final int border_width = 2130968645;
        public static final int circularImageViewStyle = 2130968673;
        
        private attr() {
        }
    }
    
    public static final class dimen
    {
        public static final int activity_vertical_margin = 2131165260;
        public static final int activity_horizontal_margin = 2131165259;
        
        private dimen() {
        }
    }
    
    public static final class drawable
    {
        public static final int ic_launcher = 2131231095;
        
        private drawable() {
        }
    }
    
    public static final class id
    {
        public static final int action_settings = 2131296290;
        
        private id() {
        }
    }
    
    public static final class layout
    {
        public static final int activity_main = 2131492918;
        
        private layout() {
        }
    }
    
    public static final class menu
    {
        public static final int main = 2131558400;
        
        private menu() {
        }
    }
    
    public static final class string
    {
        public static final int hello_world = 2131689863;
        public static final int action_settings = 2131689538;
        public static final int app_name = 2131689622;
        public static final int byMHID = 2131689651;
        public static final int activatefree = 2131689540;
        public static final int interested = 2131689878;
        
        private string() {
        }
    }
    
    public static final class style
    {
        public static final int AppBaseTheme = 2131755029;
        public static final int AppTheme = 2131755030;
        
        private style() {
        }
    }
    
    public static final class styleable
    {
        public static final int[] CircularImageView;
        public static final int CircularImageView_border = 0;
        public static final int CircularImageView_border_color = 1;
        public static final int CircularImageView_border_width = 2;
        public static final int CircularImageView_shadow = 3;
        public static final int[] Theme;
        public static final int Theme_circularImageViewStyle = 0;
        
        static {
            CircularImageView = new int[] { 2130968642, 2130968644, 2130968645, 2130968959 };
            Theme = new int[] { 2130968673 };
        }
        
        private styleable() {
        }
    }
}
