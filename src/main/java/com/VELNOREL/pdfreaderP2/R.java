package com.VELNOREL.pdfreaderP2;

public final class R {
    public static final class anim {
        public static final int shake=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int delete=0x7f020001;
        public static final int directory_icon=0x7f020002;
        public static final int directory_up=0x7f020003;
        public static final int file_icon=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int icon_close=0x7f020006;
        public static final int icon_credit=0x7f020007;
        public static final int icon_open=0x7f020008;
        public static final int icon_open01=0x7f020009;
        public static final int icon_open02=0x7f02000a;
        public static final int icon_open03=0x7f02000b;
        public static final int icon_open04=0x7f02000c;
        public static final int icon_open05=0x7f02000d;
        public static final int icon_open06=0x7f02000e;
        public static final int icon_open07=0x7f02000f;
        public static final int icon_open08=0x7f020010;
        public static final int icon_open09=0x7f020011;
        public static final int icon_open10=0x7f020012;
        public static final int icon_open11=0x7f020013;
        public static final int icon_open12=0x7f020014;
        public static final int light=0x7f020015;
        public static final int reset=0x7f020016;
        public static final int save=0x7f020017;
        public static final int setting_icon=0x7f020018;
        public static final int spt_logo=0x7f020019;
        public static final int transparent_bg=0x7f02001a;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f090000;
        public static final int TextView01=0x7f09003b;
        public static final int TextView02=0x7f090034;
        public static final int btnDelete1=0x7f090009;
        public static final int btnDelete10=0x7f090022;
        public static final int btnDelete11=0x7f090023;
        public static final int btnDelete12=0x7f090024;
        public static final int btnDelete13=0x7f09002d;
        public static final int btnDelete14=0x7f09002e;
        public static final int btnDelete15=0x7f09002f;
        public static final int btnDelete16=0x7f090030;
        public static final int btnDelete2=0x7f09000a;
        public static final int btnDelete3=0x7f09000b;
        public static final int btnDelete4=0x7f09000c;
        public static final int btnDelete5=0x7f090015;
        public static final int btnDelete6=0x7f090016;
        public static final int btnDelete7=0x7f090017;
        public static final int btnDelete8=0x7f090018;
        public static final int btnDelete9=0x7f090021;
        public static final int btnExternBrw=0x7f090039;
        public static final int btnInternBrw=0x7f090036;
        public static final int btnReset=0x7f09003e;
        public static final int btnSave=0x7f09003d;
        public static final int checkDownload=0x7f09003a;
        public static final int edtInternal=0x7f090035;
        public static final int edtSource=0x7f090038;
        public static final int edtURL=0x7f09003c;
        public static final int ibtnSetting=0x7f090031;
        public static final int imageButton1=0x7f090001;
        public static final int imageButton10=0x7f09001b;
        public static final int imageButton11=0x7f09001d;
        public static final int imageButton12=0x7f09001f;
        public static final int imageButton13=0x7f090025;
        public static final int imageButton14=0x7f090027;
        public static final int imageButton15=0x7f090029;
        public static final int imageButton16=0x7f09002b;
        public static final int imageButton2=0x7f090003;
        public static final int imageButton3=0x7f090005;
        public static final int imageButton4=0x7f090007;
        public static final int imageButton5=0x7f09000d;
        public static final int imageButton6=0x7f09000f;
        public static final int imageButton7=0x7f090011;
        public static final int imageButton8=0x7f090013;
        public static final int imageButton9=0x7f090019;
        public static final int imageOpen1=0x7f090002;
        public static final int imageOpen10=0x7f09001c;
        public static final int imageOpen11=0x7f09001e;
        public static final int imageOpen12=0x7f090020;
        public static final int imageOpen13=0x7f090026;
        public static final int imageOpen14=0x7f090028;
        public static final int imageOpen15=0x7f09002a;
        public static final int imageOpen16=0x7f09002c;
        public static final int imageOpen2=0x7f090004;
        public static final int imageOpen3=0x7f090006;
        public static final int imageOpen4=0x7f090008;
        public static final int imageOpen5=0x7f09000e;
        public static final int imageOpen6=0x7f090010;
        public static final int imageOpen7=0x7f090012;
        public static final int imageOpen8=0x7f090014;
        public static final int imageOpen9=0x7f09001a;
        public static final int imageView1=0x7f09003f;
        public static final int menu_settings=0x7f090040;
        public static final int textView1=0x7f090032;
        public static final int textView2=0x7f090033;
        public static final int textView3=0x7f090037;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int setting=0x7f030001;
        public static final int splash=0x7f030002;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class raw {
        public static final int theme=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int menu_settings=0x7f060002;
        public static final int ok=0x7f060004;
        public static final int title_activity_pdfloader=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
