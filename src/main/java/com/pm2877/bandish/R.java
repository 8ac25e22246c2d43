package com.pm2877.bandish;

public final class R {
  private R() {}
  public static final class color {
    private color() {}
    public static int colorPrimary = 2131099701;

    public static int colorPrimaryDark = 2131099702;

    public static int iconBackground = 2131099795;

    public static int notification_icon_color = 2131100452;

    public static int splashscreen_background = 2131100468;
  }
  public static final class drawable {
    private drawable() {}
    public static int assets_icon = 2131230896;

    public static int assets_images_iconskeleton = 2131230897;

    public static int assets_images_iconskeletondark = 2131230898;

    public static int ic_launcher_background = 2131231053;

    public static int ic_notification_icon = 2131231061;

    public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131231133;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131231134;

    public static int rn_edit_text_material = 2131231152;

    public static int splashscreen = 2131231159;

    public static int splashscreen_image = 2131231160;
  }
  public static final class integer {
    private integer() {}
    public static int react_native_dev_server_port = 2131427397;
  }
  public static final class mipmap {
    private mipmap() {}
    public static int ic_launcher = 2131689472;

    public static int ic_launcher_foreground = 2131689473;

    public static int ic_launcher_round = 2131689474;
  }
  public static final class raw {
    private raw() {}
    public static int assets_audio_soundfonts_tabla = 2131820544;

    public static int assets_audio_soundfonts_tanpura = 2131820545;

    public static int assets_audio_tabla_adachautal7 = 2131820546;

    public static int assets_audio_tabla_adachautal8 = 2131820547;

    public static int assets_audio_tabla_adadhumali5 = 2131820548;

    public static int assets_audio_tabla_adadhumali6 = 2131820549;

    public static int assets_audio_tabla_addhateentaal1 = 2131820550;

    public static int assets_audio_tabla_addhateentaal2 = 2131820551;

    public static int assets_audio_tabla_addhateentaal3 = 2131820552;

    public static int assets_audio_tabla_adi1 = 2131820553;

    public static int assets_audio_tabla_ank2 = 2131820554;

    public static int assets_audio_tabla_bhajani10 = 2131820555;

    public static int assets_audio_tabla_bhajani11 = 2131820556;

    public static int assets_audio_tabla_bhajani12 = 2131820557;

    public static int assets_audio_tabla_bhajani13 = 2131820558;

    public static int assets_audio_tabla_bhajani14 = 2131820559;

    public static int assets_audio_tabla_bhajani15 = 2131820560;

    public static int assets_audio_tabla_bhajani16 = 2131820561;

    public static int assets_audio_tabla_bhajani17 = 2131820562;

    public static int assets_audio_tabla_bhajani18 = 2131820563;

    public static int assets_audio_tabla_bhajani8 = 2131820564;

    public static int assets_audio_tabla_bhajani9 = 2131820565;

    public static int assets_audio_tabla_brahma3 = 2131820566;

    public static int assets_audio_tabla_champaksawari2 = 2131820567;

    public static int assets_audio_tabla_chanchar2 = 2131820568;

    public static int assets_audio_tabla_chautaal3 = 2131820569;

    public static int assets_audio_tabla_chautaal4 = 2131820570;

    public static int assets_audio_tabla_dadra18 = 2131820571;

    public static int assets_audio_tabla_dadra19 = 2131820572;

    public static int assets_audio_tabla_dadra20 = 2131820573;

    public static int assets_audio_tabla_dadra21 = 2131820574;

    public static int assets_audio_tabla_dadra22 = 2131820575;

    public static int assets_audio_tabla_dadra23 = 2131820576;

    public static int assets_audio_tabla_dadra24 = 2131820577;

    public static int assets_audio_tabla_dadra25 = 2131820578;

    public static int assets_audio_tabla_dadra26 = 2131820579;

    public static int assets_audio_tabla_dadra27 = 2131820580;

    public static int assets_audio_tabla_dadra28 = 2131820581;

    public static int assets_audio_tabla_dadra29 = 2131820582;

    public static int assets_audio_tabla_deepchandi4 = 2131820583;

    public static int assets_audio_tabla_deepchandi5 = 2131820584;

    public static int assets_audio_tabla_dhumali5 = 2131820585;

    public static int assets_audio_tabla_ektaal10 = 2131820586;

    public static int assets_audio_tabla_ektaal11 = 2131820587;

    public static int assets_audio_tabla_ektaal8 = 2131820588;

    public static int assets_audio_tabla_ektaal9 = 2131820589;

    public static int assets_audio_tabla_farodast2 = 2131820590;

    public static int assets_audio_tabla_gajjhampa2 = 2131820591;

    public static int assets_audio_tabla_garba10 = 2131820592;

    public static int assets_audio_tabla_garba11 = 2131820593;

    public static int assets_audio_tabla_garba7 = 2131820594;

    public static int assets_audio_tabla_garba8 = 2131820595;

    public static int assets_audio_tabla_garba9 = 2131820596;

    public static int assets_audio_tabla_jhaptaal13 = 2131820597;

    public static int assets_audio_tabla_jhaptaal14 = 2131820598;

    public static int assets_audio_tabla_jhaptaal15 = 2131820599;

    public static int assets_audio_tabla_jhaptaal16 = 2131820600;

    public static int assets_audio_tabla_jhaptaal17 = 2131820601;

    public static int assets_audio_tabla_jhaptaal18 = 2131820602;

    public static int assets_audio_tabla_jhaptaal19 = 2131820603;

    public static int assets_audio_tabla_jhaptaal20 = 2131820604;

    public static int assets_audio_tabla_jhumra6 = 2131820605;

    public static int assets_audio_tabla_kaherwa35 = 2131820606;

    public static int assets_audio_tabla_kaherwa36 = 2131820607;

    public static int assets_audio_tabla_kaherwa37 = 2131820608;

    public static int assets_audio_tabla_kaherwa38 = 2131820609;

    public static int assets_audio_tabla_kaherwa39 = 2131820610;

    public static int assets_audio_tabla_kaherwa40 = 2131820611;

    public static int assets_audio_tabla_kaherwa41 = 2131820612;

    public static int assets_audio_tabla_kaherwa42 = 2131820613;

    public static int assets_audio_tabla_kaherwa43 = 2131820614;

    public static int assets_audio_tabla_kaherwa44 = 2131820615;

    public static int assets_audio_tabla_kaherwa45 = 2131820616;

    public static int assets_audio_tabla_kaherwa46 = 2131820617;

    public static int assets_audio_tabla_kaherwa47 = 2131820618;

    public static int assets_audio_tabla_kaherwa48 = 2131820619;

    public static int assets_audio_tabla_kaherwa49 = 2131820620;

    public static int assets_audio_tabla_kaherwa50 = 2131820621;

    public static int assets_audio_tabla_matta7 = 2131820622;

    public static int assets_audio_tabla_panchamsawari2 = 2131820623;

    public static int assets_audio_tabla_pashtu2 = 2131820624;

    public static int assets_audio_tabla_punjabi4 = 2131820625;

    public static int assets_audio_tabla_punjabi5 = 2131820626;

    public static int assets_audio_tabla_punjabi6 = 2131820627;

    public static int assets_audio_tabla_rudra2 = 2131820628;

    public static int assets_audio_tabla_rudra3 = 2131820629;

    public static int assets_audio_tabla_rupak15 = 2131820630;

    public static int assets_audio_tabla_rupak16 = 2131820631;

    public static int assets_audio_tabla_rupak17 = 2131820632;

    public static int assets_audio_tabla_rupak18 = 2131820633;

    public static int assets_audio_tabla_rupak19 = 2131820634;

    public static int assets_audio_tabla_rupak20 = 2131820635;

    public static int assets_audio_tabla_rupak21 = 2131820636;

    public static int assets_audio_tabla_rupak22 = 2131820637;

    public static int assets_audio_tabla_rupak23 = 2131820638;

    public static int assets_audio_tabla_rupak24 = 2131820639;

    public static int assets_audio_tabla_surfakta2 = 2131820640;

    public static int assets_audio_tabla_tappa2 = 2131820641;

    public static int assets_audio_tabla_tewra3 = 2131820642;

    public static int assets_audio_tabla_tewra4 = 2131820643;

    public static int assets_audio_tabla_tilwada5 = 2131820644;

    public static int assets_audio_tabla_tintal15 = 2131820645;

    public static int assets_audio_tabla_tintal16 = 2131820646;

    public static int assets_audio_tabla_tintal17 = 2131820647;

    public static int assets_audio_tabla_tintal18 = 2131820648;

    public static int assets_audio_tabla_tintal19 = 2131820649;

    public static int assets_audio_tabla_tintal20 = 2131820650;

    public static int assets_audio_tabla_tintal5 = 2131820651;

    public static int assets_audio_tabla_tintal8 = 2131820652;

    public static int assets_audio_tabla_tintal9 = 2131820653;

    public static int assets_audio_tabla_vishwa2 = 2131820654;

    public static int assets_audio_tanpura_dha1_d = 2131820655;

    public static int assets_audio_tanpura_dha_d = 2131820656;

    public static int assets_audio_tanpura_ga1_d = 2131820657;

    public static int assets_audio_tanpura_ga_d = 2131820658;

    public static int assets_audio_tanpura_ma2_d = 2131820659;

    public static int assets_audio_tanpura_ma_d = 2131820660;

    public static int assets_audio_tanpura_ni1_d = 2131820661;

    public static int assets_audio_tanpura_ni_d = 2131820662;

    public static int assets_audio_tanpura_pa_d = 2131820663;

    public static int assets_audio_tanpura_re1_d = 2131820664;

    public static int assets_audio_tanpura_re_d = 2131820665;

    public static int assets_audio_tanpura_sa_d = 2131820666;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 2131820669;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 2131820670;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 2131820671;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 2131820672;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 2131820673;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 2131820674;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 2131820675;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 2131820676;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands = 2131820677;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular = 2131820678;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid = 2131820679;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 2131820680;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 2131820681;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 2131820682;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 2131820683;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 2131820684;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 2131820685;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 2131820686;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 2131820687;

    public static int node_modules_expogooglefonts_inter_inter_100thin = 2131820688;

    public static int node_modules_expogooglefonts_inter_inter_200extralight = 2131820689;

    public static int node_modules_expogooglefonts_inter_inter_300light = 2131820690;

    public static int node_modules_expogooglefonts_inter_inter_400regular = 2131820691;

    public static int node_modules_expogooglefonts_inter_inter_500medium = 2131820692;

    public static int node_modules_expogooglefonts_inter_inter_600semibold = 2131820693;

    public static int node_modules_expogooglefonts_inter_inter_700bold = 2131820694;

    public static int node_modules_expogooglefonts_inter_inter_800extrabold = 2131820695;

    public static int node_modules_expogooglefonts_inter_inter_900black = 2131820696;

    public static int node_modules_expogooglefonts_lora_lora_400regular = 2131820697;

    public static int node_modules_expogooglefonts_lora_lora_400regular_italic = 2131820698;

    public static int node_modules_expogooglefonts_lora_lora_500medium = 2131820699;

    public static int node_modules_expogooglefonts_lora_lora_500medium_italic = 2131820700;

    public static int node_modules_expogooglefonts_lora_lora_600semibold = 2131820701;

    public static int node_modules_expogooglefonts_lora_lora_600semibold_italic = 2131820702;

    public static int node_modules_expogooglefonts_lora_lora_700bold = 2131820703;

    public static int node_modules_expogooglefonts_lora_lora_700bold_italic = 2131820704;
  }
  public static final class string {
    private string() {}
    public static int app_name = 2131886109;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886154;

    public static int default_web_client_id = 2131886199;

    public static int expo_runtime_version = 2131886262;

    public static int expo_splash_screen_resize_mode = 2131886263;

    public static int expo_splash_screen_status_bar_translucent = 2131886264;

    public static int facebook_app_id = 2131886268;

    public static int facebook_client_token = 2131886269;

    public static int fb_login_protocol_scheme = 2131886273;

    public static int gcm_defaultSenderId = 2131886275;

    public static int google_api_key = 2131886276;

    public static int google_app_id = 2131886277;

    public static int google_crash_reporting_api_key = 2131886278;

    public static int google_storage_bucket = 2131886279;

    public static int project_id = 2131886397;
  }
  public static final class style {
    private style() {}
    public static int AppTheme = 2131951629;

    public static int ResetEditText = 2131951993;

    public static int Theme_App_SplashScreen = 2131952201;
  }
}
