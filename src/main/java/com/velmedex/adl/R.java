package com.velmedex.adl;

public final class R {
	public static final class drawable {
		public static final int notification_action_background =
			0x7f070068;
		public static final int notification_bg =
			0x7f070069;
		public static final int notification_bg_low =
			0x7f07006a;
		public static final int notification_bg_low_normal =
			0x7f07006b;
		public static final int notification_bg_low_pressed =
			0x7f07006c;
		public static final int notification_bg_normal =
			0x7f07006d;
		public static final int notification_bg_normal_pressed =
			0x7f07006e;
		public static final int notification_icon_background =
			0x7f07006f;
		public static final int notification_template_icon_bg =
			0x7f070070;
		public static final int notification_template_icon_low_bg =
			0x7f070071;
		public static final int notification_tile_bg =
			0x7f070072;
		public static final int notify_panel_notification_icon_bg =
			0x7f070073;
	}
	public static final class dimen {
		public static final int compat_button_inset_horizontal_material =
			0x7f06004b;
		public static final int compat_button_inset_vertical_material =
			0x7f06004c;
		public static final int compat_button_padding_horizontal_material =
			0x7f06004d;
		public static final int compat_button_padding_vertical_material =
			0x7f06004e;
		public static final int compat_control_corner_material =
			0x7f06004f;
		public static final int notification_action_icon_size =
			0x7f06008d;
		public static final int notification_action_text_size =
			0x7f06008e;
		public static final int notification_big_circle_margin =
			0x7f06008f;
		public static final int notification_content_margin_start =
			0x7f060090;
		public static final int notification_large_icon_height =
			0x7f060091;
		public static final int notification_large_icon_width =
			0x7f060092;
		public static final int notification_main_column_padding_top =
			0x7f060093;
		public static final int notification_media_narrow_margin =
			0x7f060094;
		public static final int notification_right_icon_size =
			0x7f060095;
		public static final int notification_right_side_padding_top =
			0x7f060096;
		public static final int notification_small_icon_background_padding =
			0x7f060097;
		public static final int notification_small_icon_size_as_large =
			0x7f060098;
		public static final int notification_subtext_size =
			0x7f060099;
		public static final int notification_top_pad =
			0x7f06009a;
		public static final int notification_top_pad_large_text =
			0x7f06009b;
	}
	public static final class style {
		public static final int TextAppearance_Compat_Notification =
			0x7f0d00f2;
		public static final int TextAppearance_Compat_Notification_Info =
			0x7f0d00f3;
		public static final int TextAppearance_Compat_Notification_Line2 =
			0x7f0d00f5;
		public static final int TextAppearance_Compat_Notification_Time =
			0x7f0d00f8;
		public static final int TextAppearance_Compat_Notification_Title =
			0x7f0d00fa;
		public static final int Widget_Compat_NotificationActionContainer =
			0x7f0d0170;
		public static final int Widget_Compat_NotificationActionText =
			0x7f0d0171;
		public static final int Widget_Support_CoordinatorLayout =
			0x7f0d017d;
	}
	public static final class id {
		public static final int action_container =
			0x7f080012;
		public static final int action_divider =
			0x7f080014;
		public static final int action_image =
			0x7f080015;
		public static final int action_text =
			0x7f08001b;
		public static final int actions =
			0x7f08001c;
		public static final int async =
			0x7f080022;
		public static final int blocking =
			0x7f080026;
		public static final int bottom =
			0x7f080027;
		public static final int chronometer =
			0x7f080040;
		public static final int end =
			0x7f080056;
		public static final int forever =
			0x7f080064;
		public static final int glide_custom_view_target_tag =
			0x7f080066;
		public static final int icon =
			0x7f08006b;
		public static final int icon_group =
			0x7f08006c;
		public static final int info =
			0x7f08007c;
		public static final int italic =
			0x7f08007e;
		public static final int left =
			0x7f080081;
		public static final int line1 =
			0x7f080082;
		public static final int line3 =
			0x7f080083;
		public static final int none =
			0x7f0800a0;
		public static final int normal =
			0x7f0800a1;
		public static final int notification_background =
			0x7f0800a2;
		public static final int notification_main_column =
			0x7f0800a3;
		public static final int notification_main_column_container =
			0x7f0800a4;
		public static final int right =
			0x7f0800b0;
		public static final int right_icon =
			0x7f0800b1;
		public static final int right_side =
			0x7f0800b2;
		public static final int start =
			0x7f0800da;
		public static final int tag_transition_group =
			0x7f0800e4;
		public static final int text =
			0x7f0800e7;
		public static final int text2 =
			0x7f0800e8;
		public static final int time =
			0x7f0800f2;
		public static final int title =
			0x7f0800f3;
		public static final int top =
			0x7f0800f6;
	}
	public static final class color {
		public static final int notification_action_color_filter =
			0x7f05004f;
		public static final int notification_icon_bg_color =
			0x7f050050;
		public static final int ripple_material_light =
			0x7f050063;
		public static final int secondary_text_default_material_light =
			0x7f050065;
	}
	public static final class string {
		public static final int status_bar_notification_info_overflow =
			0x7f0c0041;
	}
	public static final class integer {
		public static final int status_bar_notification_info_maxnum =
			0x7f090009;
	}
	public static final class bool {
		public static final int abc_action_bar_embed_tabs =
			0x7f040000;
	}
	public static final class layout {
		public static final int notification_action =
			0x7f0a0037;
		public static final int notification_action_tombstone =
			0x7f0a0038;
		public static final int notification_template_custom_big =
			0x7f0a003f;
		public static final int notification_template_icon_group =
			0x7f0a0040;
		public static final int notification_template_part_chronometer =
			0x7f0a0044;
		public static final int notification_template_part_time =
			0x7f0a0045;
	}
	public static final class attr {
		public static final int center_text =
			0x7f03004e;
		public static final int center_text_color =
			0x7f03004f;
		public static final int center_text_size =
			0x7f030050;
		public static final int duration =
			0x7f030086;
		public static final int progress_color_bg =
			0x7f03012f;
		public static final int progress_light_color =
			0x7f030130;
		public static final int fontProviderCerts =
			0x7f0300a2;
		public static final int fontProviderAuthority =
			0x7f0300a1;
		public static final int fontWeight =
			0x7f0300a9;
		public static final int fontStyle =
			0x7f0300a7;
		public static final int font =
			0x7f03009f;
		public static final int fontProviderQuery =
			0x7f0300a6;
		public static final int fontProviderPackage =
			0x7f0300a5;
		public static final int fontProviderFetchTimeout =
			0x7f0300a4;
		public static final int fontProviderFetchStrategy =
			0x7f0300a3;
		public static final int coordinatorLayoutStyle =
			0x7f030073;
		public static final int statusBarBackground =
			0x7f030153;
		public static final int keylines =
			0x7f0300c3;
		public static final int layout_anchorGravity =
			0x7f0300c8;
		public static final int layout_keyline =
			0x7f0300ff;
		public static final int layout_behavior =
			0x7f0300c9;
		public static final int layout_dodgeInsetEdges =
			0x7f0300f5;
		public static final int layout_insetEdge =
			0x7f0300fe;
		public static final int layout_anchor =
			0x7f0300c7;
	}
	public static final class styleable {
		public static final int CountdownView_center_text =
			0x00000000;
		public static final int CountdownView_center_text_color =
			0x00000001;
		public static final int CountdownView_center_text_size =
			0x00000002;
		public static final int CountdownView_duration =
			0x00000003;
		public static final int CountdownView_progress_color_bg =
			0x00000004;
		public static final int CountdownView_progress_light_color =
			0x00000005;
		public static final int FontFamilyFont_android_ttcIndex =
			0x00000003;
		public static final int FontFamilyFont_android_fontWeight =
			0x00000001;
		public static final int FontFamilyFont_android_font =
			0x00000000;
		public static final int FontFamilyFont_android_fontVariationSettings =
			0x00000004;
		public static final int FontFamilyFont_android_fontStyle =
			0x00000002;
		public static final int FontFamilyFont_ttcIndex =
			0x00000009;
		public static final int FontFamilyFont_fontWeight =
			0x00000008;
		public static final int FontFamilyFont_font =
			0x00000005;
		public static final int FontFamilyFont_fontStyle =
			0x00000006;
		public static final int FontFamilyFont_fontVariationSettings =
			0x00000007;
		public static final int FontFamily_fontProviderPackage =
			0x00000004;
		public static final int FontFamily_fontProviderAuthority =
			0x00000000;
		public static final int FontFamily_fontProviderCerts =
			0x00000001;
		public static final int FontFamily_fontProviderFetchTimeout =
			0x00000003;
		public static final int FontFamily_fontProviderFetchStrategy =
			0x00000002;
		public static final int FontFamily_fontProviderQuery =
			0x00000005;
		public static final int CoordinatorLayout_statusBarBackground =
			0x00000001;
		public static final int CoordinatorLayout_keylines =
			0x00000000;
		public static final int CoordinatorLayout_Layout_layout_insetEdge =
			0x00000005;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity =
			0x00000002;
		public static final int CoordinatorLayout_Layout_layout_keyline =
			0x00000006;
		public static final int CoordinatorLayout_Layout_layout_behavior =
			0x00000003;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges =
			0x00000004;
		public static final int CoordinatorLayout_Layout_layout_anchor =
			0x00000001;
		public static final int CoordinatorLayout_Layout_android_layout_gravity =
			0x00000000;
		public static final int[] CountdownView =
			{
				0x7f03004e, 0x7f03004f, 0x7f030050, 0x7f030086, 0x7f03012f, 0x7f030130
			};
		public static final int[] FontFamilyFont =
			{
				0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f03009f,
				0x7f0300a7, 0x7f0300a8, 0x7f0300a9, 0x7f03019a
			};
		public static final int[] FontFamily =
			{
				0x7f0300a1, 0x7f0300a2, 0x7f0300a3, 0x7f0300a4,
				0x7f0300a5, 0x7f0300a6
			};
		public static final int[] CoordinatorLayout =
			{
				0x7f0300c3, 0x7f030153
			};
		public static final int[] CoordinatorLayout_Layout =
			{
				0x010100b3, 0x7f0300c7, 0x7f0300c8, 0x7f0300c9, 0x7f0300f5, 0x7f0300fe,
				0x7f0300ff
			};
	}
}
