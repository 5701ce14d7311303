package com.nordelor.zombiereactor;

public final class R {
    public static final class attr {
        public static final int angle=0x7f010002;
        public static final int banner_id=0x7f010001;
        public static final int displayTime=0x7f010000;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int b0001=0x7f020001;
        public static final int b0001green=0x7f020002;
        public static final int b0001orange=0x7f020003;
        public static final int b0001red=0x7f020004;
        public static final int b0001skyblue=0x7f020005;
        public static final int b0001white=0x7f020006;
        public static final int b0001yellow=0x7f020007;
        public static final int b0002=0x7f020008;
        public static final int b0003=0x7f020009;
        public static final int b0004=0x7f02000a;
        public static final int b0005=0x7f02000b;
        public static final int bg=0x7f02000c;
        public static final int button=0x7f02000d;
        public static final int button_sm=0x7f02000e;
        public static final int face1=0x7f02000f;
        public static final int face2=0x7f020010;
        public static final int face3=0x7f020011;
        public static final int face4=0x7f020012;
        public static final int ic_launcher=0x7f020013;
        public static final int icon=0x7f020014;
        public static final int maze1=0x7f020015;
        public static final int maze2=0x7f020016;
        public static final int maze3=0x7f020017;
        public static final int maze4=0x7f020018;
        public static final int maze5=0x7f020019;
        public static final int maze6=0x7f02001a;
        public static final int menubutton=0x7f02001b;
        public static final int menubutton_sm=0x7f02001c;
        public static final int right_button=0x7f02001d;
        public static final int right_button_sm=0x7f02001e;
        public static final int wrong_button=0x7f02001f;
        public static final int wrong_button_sm=0x7f020020;
        public static final int z0001=0x7f020021;
        public static final int z0002=0x7f020022;
        public static final int z0003=0x7f020023;
        public static final int z0004=0x7f020024;
        public static final int z0005=0x7f020025;
        public static final int z0006=0x7f020026;
        public static final int z0007=0x7f020027;
        public static final int z0008=0x7f020028;
        public static final int z0009=0x7f020029;
    }
    public static final class id {
        public static final int arrow_down=0x7f06001d;
        public static final int arrow_down_left=0x7f060020;
        public static final int arrow_down_right=0x7f060021;
        public static final int arrow_up=0x7f06001c;
        public static final int arrow_up_left=0x7f06001e;
        public static final int arrow_up_right=0x7f06001f;
        public static final int handView=0x7f060016;
        public static final int imageFace1=0x7f060001;
        public static final int imageFace2=0x7f060006;
        public static final int imageFace3=0x7f06000f;
        public static final int imageFace4=0x7f060011;
        public static final int imageView1=0x7f060013;
        public static final int imageView2=0x7f060014;
        public static final int imageView3=0x7f060018;
        public static final int imageView4=0x7f060019;
        public static final int imageView5=0x7f06001a;
        public static final int imageView6=0x7f06001b;
        public static final int lower=0x7f060015;
        public static final int lowerbuttonslayout=0x7f06000d;
        public static final int lowerlayout=0x7f060005;
        public static final int lowerscore=0x7f060008;
        public static final int lowerscore3=0x7f06000e;
        public static final int lowerscore4=0x7f060010;
        public static final int lowertext=0x7f060007;
        public static final int mazePic=0x7f060017;
        public static final int middlelayout=0x7f060004;
        public static final int startFour=0x7f060024;
        public static final int startThree=0x7f060023;
        public static final int startTwo=0x7f060022;
        public static final int tv=0x7f06000c;
        public static final int upper=0x7f060012;
        public static final int upperbuttonslayout=0x7f060009;
        public static final int upperlayout=0x7f060000;
        public static final int upperscore=0x7f060002;
        public static final int upperscore1=0x7f06000a;
        public static final int upperscore2=0x7f06000b;
        public static final int uppertext=0x7f060003;
    }
    public static final class layout {
        public static final int activity_reaction_main=0x7f030000;
        public static final int activity_reaction_main3=0x7f030001;
        public static final int activity_reaction_main4=0x7f030002;
        public static final int brain=0x7f030003;
        public static final int correctwordgame=0x7f030004;
        public static final int givefive=0x7f030005;
        public static final int maze=0x7f030006;
        public static final int picture=0x7f030007;
        public static final int result=0x7f030008;
        public static final int result3=0x7f030009;
        public static final int result4=0x7f03000a;
        public static final int start=0x7f03000b;
        public static final int zombies=0x7f03000c;
    }
    public static final class string {
        public static final int again=0x7f040008;
        public static final int app_name=0x7f040009;
        public static final int green=0x7f040012;
        public static final int lightblue=0x7f040011;
        public static final int menu_settings=0x7f040000;
        public static final int orange=0x7f040015;
        public static final int playFour=0x7f040004;
        public static final int playThree=0x7f040003;
        public static final int playTwo=0x7f040002;
        public static final int quest_colorgame=0x7f04000f;
        public static final int quest_countergame=0x7f04000d;
        public static final int quest_givefivegame=0x7f04000b;
        public static final int quest_mazegame=0x7f04000e;
        public static final int quest_presszombiegame=0x7f04000c;
        public static final int quest_threebrainsgame=0x7f04000a;
        public static final int red=0x7f040013;
        public static final int revenge=0x7f040007;
        public static final int secsafter=0x7f040006;
        public static final int secsbefore=0x7f040005;
        public static final int white=0x7f040010;
        public static final int winner=0x7f040001;
        public static final int yellow=0x7f040014;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
    public static final class styleable {
        public static final int[] RotatableImageView = {
            0x7f010002
        };
        public static final int RotatableImageView_angle = 0;
        public static final int[] com_valtato_AdSDK_AdPlace = {
            0x7f010000, 0x7f010001
        };
        public static final int com_valtato_AdSDK_AdPlace_banner_id = 1;
        public static final int com_valtato_AdSDK_AdPlace_displayTime = 0;
    };
}
