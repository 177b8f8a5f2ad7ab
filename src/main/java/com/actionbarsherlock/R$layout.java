package com.actionbarsherlock;

/**
 * Integer handles for the library's layout resources; code passes these to inflation calls instead
 * of file names.
 */
public final class R$layout {
   /**
    * Each value packs package 0x7F, type 0x03 and an entry index, e.g. 2130903040 is 0x7F030000,
    * entry 0.
    */
   public static final int abs__action_bar_home = 2130903040;
   public static final int abs__action_bar_tab = 2130903041;
   public static final int abs__action_bar_tab_bar_view = 2130903042;
   public static final int abs__action_bar_title_item = 2130903043;
   public static final int abs__action_menu_item_layout = 2130903044;
   public static final int abs__action_menu_layout = 2130903045;
   public static final int abs__action_mode_bar = 2130903046;
   public static final int abs__action_mode_close_item = 2130903047;
   public static final int abs__activity_chooser_view = 2130903048;
   public static final int abs__activity_chooser_view_list_item = 2130903049;
   public static final int abs__dialog_title_holo = 2130903050;
   public static final int abs__list_menu_item_checkbox = 2130903051;
   public static final int abs__list_menu_item_icon = 2130903052;
   public static final int abs__list_menu_item_layout = 2130903053;
   public static final int abs__list_menu_item_radio = 2130903054;
   public static final int abs__popup_menu_item_layout = 2130903055;
   public static final int abs__screen_action_bar = 2130903056;
   public static final int abs__screen_action_bar_overlay = 2130903057;
   public static final int abs__screen_simple = 2130903058;
   public static final int abs__screen_simple_overlay_action_mode = 2130903059;
   public static final int abs__search_dropdown_item_icons_2line = 2130903060;
   public static final int abs__search_view = 2130903061;
   public static final int abs__simple_dropdown_hint = 2130903062;
   /**
    * Entry indices are not contiguous here, so code must not derive one handle from another by
    * arithmetic.
    */
   public static final int sherlock_spinner_dropdown_item = 2130903079;
   public static final int sherlock_spinner_item = 2130903080;
}
