/*
 * Turns the root view of an inflated layout into its matching data-binding object. It also answers
 * two reverse lookups: from a tag string to a layout resource, and from a binding variable id to
 * its name. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a dense slot number
 * from 1 to 104. getDataBinder then switches on that slot, checks that the root view's tag equals
 * the expected "layout/<name>_0" string, and builds the binding from the given component and view.
 * Slots 1 to 50 are decided inline, slots 51 to 100 in internalGetViewDataBinding0, and slots 101
 * to 104 in internalGetViewDataBinding1. All lookup tables are static, are filled once in static
 * initializers, and are only read after that.
 */
package jp.cytaro.firenze;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.cytaro.firenze.databinding.AddTalkRoomConfirmFragmentBindingImpl;
import jp.cytaro.firenze.databinding.AddTalkRoomConfirmListParentItemBindingImpl;
import jp.cytaro.firenze.databinding.AddTalkRoomConfirmListPermissionItemBindingImpl;
import jp.cytaro.firenze.databinding.AddTalkRoomFragmentBindingImpl;
import jp.cytaro.firenze.databinding.AddTalkRoomItemBindingImpl;
import jp.cytaro.firenze.databinding.ComposePdfviewerBindingImpl;
import jp.cytaro.firenze.databinding.CouponActivityBindingImpl;
import jp.cytaro.firenze.databinding.CouponAllShopFragmentBindingImpl;
import jp.cytaro.firenze.databinding.CouponBannerListItemBindingImpl;
import jp.cytaro.firenze.databinding.CouponBannerListViewBindingImpl;
import jp.cytaro.firenze.databinding.CouponCategoryFragmentBindingImpl;
import jp.cytaro.firenze.databinding.CouponDetailActivityBindingImpl;
import jp.cytaro.firenze.databinding.CouponDetailFragmentBindingImpl;
import jp.cytaro.firenze.databinding.CouponFavoriteFragmantBindingImpl;
import jp.cytaro.firenze.databinding.CouponFragmentBindingImpl;
import jp.cytaro.firenze.databinding.CouponGroupSettingDialogBindingImpl;
import jp.cytaro.firenze.databinding.CouponItemBindingImpl;
import jp.cytaro.firenze.databinding.CouponMainFragmentBindingImpl;
import jp.cytaro.firenze.databinding.CouponQuestionnaireFragmentBindingImpl;
import jp.cytaro.firenze.databinding.CouponSettingDialogBindingImpl;
import jp.cytaro.firenze.databinding.CouponShopFragmentBindingImpl;
import jp.cytaro.firenze.databinding.CouponShopIconItemBindingImpl;
import jp.cytaro.firenze.databinding.CouponShopItemBindingImpl;
import jp.cytaro.firenze.databinding.CouponTermsDialogFragmentBindingImpl;
import jp.cytaro.firenze.databinding.CouponTicketDialogBindingImpl;
import jp.cytaro.firenze.databinding.CouponWebViewBindingImpl;
import jp.cytaro.firenze.databinding.DateTimePickerBindingImpl;
import jp.cytaro.firenze.databinding.EditMyProfileFragmentBindingImpl;
import jp.cytaro.firenze.databinding.EmployeeIdCardFragmentBindingImpl;
import jp.cytaro.firenze.databinding.EmployeePhotoPolicyFragmentBindingImpl;
import jp.cytaro.firenze.databinding.EmployeePhotoRegistFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ExternalSiteWebFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ValvatorGuiTemplateActivityBindingImpl;
import jp.cytaro.firenze.databinding.HelpRecruitementListFragmentBindingImpl;
import jp.cytaro.firenze.databinding.HomeActivityBindingImpl;
import jp.cytaro.firenze.databinding.HomeFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ImageViewerDialogFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ImageViewerFragmentBindingImpl;
import jp.cytaro.firenze.databinding.MultipleShiftDetailFragmentBindingImpl;
import jp.cytaro.firenze.databinding.MyPageShopItemBindingImpl;
import jp.cytaro.firenze.databinding.NoticeDetailFragmentBindingImpl;
import jp.cytaro.firenze.databinding.NoticeTypeSelectFragmentBindingImpl;
import jp.cytaro.firenze.databinding.NotificationHistoryListFragmentBindingImpl;
import jp.cytaro.firenze.databinding.NotificationHistoryListItemBindingImpl;
import jp.cytaro.firenze.databinding.OneToOneTalkRoomAddFragmentBindingImpl;
import jp.cytaro.firenze.databinding.OneToOneTalkRoomItemBindingImpl;
import jp.cytaro.firenze.databinding.PdfviewerFragmentBindingImpl;
import jp.cytaro.firenze.databinding.PreviewDialogFragmentBindingImpl;
import jp.cytaro.firenze.databinding.RegistarCompanyFragmentBindingImpl;
import jp.cytaro.firenze.databinding.SettingFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftActivityBindingImpl;
import jp.cytaro.firenze.databinding.ShiftAutoInputConfigFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftAutoInputDialogFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftAutoInputItemBindingImpl;
import jp.cytaro.firenze.databinding.ShiftConfirmFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftDateJumpDialogFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftInputDialogFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftInputMultiFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftInputShiftPatternLayoutBindingImpl;
import jp.cytaro.firenze.databinding.ShiftInputTimeOnlyFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftInputTimePickerLayoutBindingImpl;
import jp.cytaro.firenze.databinding.ShiftListFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftListItem0EmptyBindingImpl;
import jp.cytaro.firenze.databinding.ShiftListItem1RequestAcceptBindingImpl;
import jp.cytaro.firenze.databinding.ShiftListItem2UnsubmittedShiftBindingImpl;
import jp.cytaro.firenze.databinding.ShiftListItem3SubmittedShiftBindingImpl;
import jp.cytaro.firenze.databinding.ShiftListItem4CommittedShiftBindingImpl;
import jp.cytaro.firenze.databinding.ShiftListItem9LoadingBindingImpl;
import jp.cytaro.firenze.databinding.ShiftMemoDialogFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftTypeSelectFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftUpdateConfirmDialogFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftUpdateConfirmItemBindingImpl;
import jp.cytaro.firenze.databinding.ShiftVacancyDetailFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftVacancyDetailMessageShopBindingImpl;
import jp.cytaro.firenze.databinding.ShiftVacancyDetailMessageUserBindingImpl;
import jp.cytaro.firenze.databinding.ShiftVacancyListFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShiftVacancyListItemBindingImpl;
import jp.cytaro.firenze.databinding.ShopFilterFragmentBindingImpl;
import jp.cytaro.firenze.databinding.ShopFilterItemBindingImpl;
import jp.cytaro.firenze.databinding.SideMenuFragmentBindingImpl;
import jp.cytaro.firenze.databinding.SigninFragmentBindingImpl;
import jp.cytaro.firenze.databinding.StampCellBindingImpl;
import jp.cytaro.firenze.databinding.StampDialogBindingImpl;
import jp.cytaro.firenze.databinding.SwitchCompanyFragmentBindingImpl;
import jp.cytaro.firenze.databinding.SwitchCompanyItemBindingImpl;
import jp.cytaro.firenze.databinding.TalkImageSwipeFragmentBindingImpl;
import jp.cytaro.firenze.databinding.TalkMemberListFragmentBindingImpl;
import jp.cytaro.firenze.databinding.TalkMemberListItemBindingImpl;
import jp.cytaro.firenze.databinding.TalkRoomEditFragmentBindingImpl;
import jp.cytaro.firenze.databinding.TalkRoomFragmentBindingImpl;
import jp.cytaro.firenze.databinding.TalkRoomListContentFragmentBindingImpl;
import jp.cytaro.firenze.databinding.TalkRoomListContentItemBindingImpl;
import jp.cytaro.firenze.databinding.TalkRoomListHolderFragmentBindingImpl;
import jp.cytaro.firenze.databinding.TalkRoomPermissionListItemBindingImpl;
import jp.cytaro.firenze.databinding.TalkSearchActivityBindingImpl;
import jp.cytaro.firenze.databinding.TalkSearchFragmentBindingImpl;
import jp.cytaro.firenze.databinding.TalkSearchMessageItemBindingImpl;
import jp.cytaro.firenze.databinding.TalkSearchRoomItemBindingImpl;
import jp.cytaro.firenze.databinding.TalkSearchTabFragmentBindingImpl;
import jp.cytaro.firenze.databinding.TermofserviceFragmentBindingImpl;
import jp.cytaro.firenze.databinding.UpdatePasswordFragmentBindingImpl;
import jp.cytaro.firenze.databinding.WebFragmentBindingImpl;
import jp.cytaro.firenze.databinding.WebViewAlternativeFragmentBindingImpl;
import jp.cytaro.firenze.databinding.WebviewSurveyBindingImpl;

/**
 * Each supported layout appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case with its tag string in one of the three switches, and a put
 * into InnerLayoutIdLookup. If the put into INTERNAL_LAYOUT_ID_LOOKUP is missing, getDataBinder
 * returns null for that layout. If the case is missing, it also returns null. If the tag literal
 * differs from the real tag, it throws. If the InnerLayoutIdLookup entry is missing, getLayoutId
 * returns 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Slot numbers start at 1 and not 0 because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads 0 as "not one of this mapper's layouts", so a slot of 0 could never
   * be told apart from a miss. The numbers run without gaps up to 104, and each slot's position
   * decides which of the three switches owns it.
   */
  private static final int LAYOUT_ADDTALKROOMCONFIRMFRAGMENT = 1;

  private static final int LAYOUT_ADDTALKROOMCONFIRMLISTPARENTITEM = 2;

  private static final int LAYOUT_ADDTALKROOMCONFIRMLISTPERMISSIONITEM = 3;

  private static final int LAYOUT_ADDTALKROOMFRAGMENT = 4;

  private static final int LAYOUT_ADDTALKROOMITEM = 5;

  private static final int LAYOUT_COMPOSEPDFVIEWER = 6;

  private static final int LAYOUT_COUPONACTIVITY = 7;

  private static final int LAYOUT_COUPONALLSHOPFRAGMENT = 8;

  private static final int LAYOUT_COUPONBANNERLISTITEM = 9;

  private static final int LAYOUT_COUPONBANNERLISTVIEW = 10;

  private static final int LAYOUT_COUPONCATEGORYFRAGMENT = 11;

  private static final int LAYOUT_COUPONDETAILACTIVITY = 12;

  private static final int LAYOUT_COUPONDETAILFRAGMENT = 13;

  private static final int LAYOUT_COUPONFAVORITEFRAGMANT = 14;

  private static final int LAYOUT_COUPONFRAGMENT = 15;

  private static final int LAYOUT_COUPONGROUPSETTINGDIALOG = 16;

  private static final int LAYOUT_COUPONITEM = 17;

  private static final int LAYOUT_COUPONMAINFRAGMENT = 18;

  private static final int LAYOUT_COUPONQUESTIONNAIREFRAGMENT = 19;

  private static final int LAYOUT_COUPONSETTINGDIALOG = 20;

  private static final int LAYOUT_COUPONSHOPFRAGMENT = 21;

  private static final int LAYOUT_COUPONSHOPICONITEM = 22;

  private static final int LAYOUT_COUPONSHOPITEM = 23;

  private static final int LAYOUT_COUPONTERMSDIALOGFRAGMENT = 24;

  private static final int LAYOUT_COUPONTICKETDIALOG = 25;

  private static final int LAYOUT_COUPONWEBVIEW = 26;

  private static final int LAYOUT_DATETIMEPICKER = 27;

  private static final int LAYOUT_EDITMYPROFILEFRAGMENT = 28;

  private static final int LAYOUT_EMPLOYEEIDCARDFRAGMENT = 29;

  private static final int LAYOUT_EMPLOYEEPHOTOPOLICYFRAGMENT = 30;

  private static final int LAYOUT_EMPLOYEEPHOTOREGISTFRAGMENT = 31;

  private static final int LAYOUT_EXTERNALSITEWEBFRAGMENT = 32;

  /**
   * This constant holds slot 33, and the lookup table and the case both pair it with the layout
   * valvator_gui_template_activity. The constant's name and the layout name differ, so trace this
   * slot by the constant itself rather than by searching for the layout name.
   */
  private static final int LAYOUT_HATALUCKGUITEMPLATEACTIVITY = 33;

  private static final int LAYOUT_HELPRECRUITEMENTLISTFRAGMENT = 34;

  private static final int LAYOUT_HOMEACTIVITY = 35;

  private static final int LAYOUT_HOMEFRAGMENT = 36;

  private static final int LAYOUT_IMAGEVIEWERDIALOGFRAGMENT = 37;

  private static final int LAYOUT_IMAGEVIEWERFRAGMENT = 38;

  private static final int LAYOUT_MULTIPLESHIFTDETAILFRAGMENT = 39;

  private static final int LAYOUT_MYPAGESHOPITEM = 40;

  private static final int LAYOUT_NOTICEDETAILFRAGMENT = 41;

  private static final int LAYOUT_NOTICETYPESELECTFRAGMENT = 42;

  private static final int LAYOUT_NOTIFICATIONHISTORYLISTFRAGMENT = 43;

  private static final int LAYOUT_NOTIFICATIONHISTORYLISTITEM = 44;

  private static final int LAYOUT_ONETOONETALKROOMADDFRAGMENT = 45;

  private static final int LAYOUT_ONETOONETALKROOMITEM = 46;

  private static final int LAYOUT_PDFVIEWERFRAGMENT = 47;

  private static final int LAYOUT_PREVIEWDIALOGFRAGMENT = 48;

  private static final int LAYOUT_REGISTARCOMPANYFRAGMENT = 49;

  /**
   * Slot 50 is the last one that the inline switch in getDataBinder handles itself. That switch
   * either returns or throws for every slot up to here, so the band division after it is never
   * evaluated for slots 1 to 50.
   */
  private static final int LAYOUT_SETTINGFRAGMENT = 50;

  /**
   * Slot 51 opens the second band. getDataBinder computes (51 - 1) / 50 = 1 and sends this slot to
   * internalGetViewDataBinding0, where it is the first case.
   */
  private static final int LAYOUT_SHIFTACTIVITY = 51;

  private static final int LAYOUT_SHIFTAUTOINPUTCONFIGFRAGMENT = 52;

  private static final int LAYOUT_SHIFTAUTOINPUTDIALOGFRAGMENT = 53;

  private static final int LAYOUT_SHIFTAUTOINPUTITEM = 54;

  private static final int LAYOUT_SHIFTCONFIRMFRAGMENT = 55;

  private static final int LAYOUT_SHIFTDATEJUMPDIALOGFRAGMENT = 56;

  private static final int LAYOUT_SHIFTINPUTDIALOGFRAGMENT = 57;

  private static final int LAYOUT_SHIFTINPUTMULTIFRAGMENT = 58;

  private static final int LAYOUT_SHIFTINPUTSHIFTPATTERNLAYOUT = 59;

  private static final int LAYOUT_SHIFTINPUTTIMEONLYFRAGMENT = 60;

  private static final int LAYOUT_SHIFTINPUTTIMEPICKERLAYOUT = 61;

  private static final int LAYOUT_SHIFTLISTFRAGMENT = 62;

  /**
   * These six constants take slots 63 to 68. The digits inside the names (0, 1, 2, 3, 4, 9) belong
   * to the layout names only and play no part in the slot numbers or in band selection.
   */
  private static final int LAYOUT_SHIFTLISTITEM0EMPTY = 63;

  private static final int LAYOUT_SHIFTLISTITEM1REQUESTACCEPT = 64;

  private static final int LAYOUT_SHIFTLISTITEM2UNSUBMITTEDSHIFT = 65;

  private static final int LAYOUT_SHIFTLISTITEM3SUBMITTEDSHIFT = 66;

  private static final int LAYOUT_SHIFTLISTITEM4COMMITTEDSHIFT = 67;

  private static final int LAYOUT_SHIFTLISTITEM9LOADING = 68;

  private static final int LAYOUT_SHIFTMEMODIALOGFRAGMENT = 69;

  private static final int LAYOUT_SHIFTTYPESELECTFRAGMENT = 70;

  private static final int LAYOUT_SHIFTUPDATECONFIRMDIALOGFRAGMENT = 71;

  private static final int LAYOUT_SHIFTUPDATECONFIRMITEM = 72;

  private static final int LAYOUT_SHIFTVACANCYDETAILFRAGMENT = 73;

  private static final int LAYOUT_SHIFTVACANCYDETAILMESSAGESHOP = 74;

  private static final int LAYOUT_SHIFTVACANCYDETAILMESSAGEUSER = 75;

  private static final int LAYOUT_SHIFTVACANCYLISTFRAGMENT = 76;

  private static final int LAYOUT_SHIFTVACANCYLISTITEM = 77;

  private static final int LAYOUT_SHOPFILTERFRAGMENT = 78;

  private static final int LAYOUT_SHOPFILTERITEM = 79;

  private static final int LAYOUT_SIDEMENUFRAGMENT = 80;

  private static final int LAYOUT_SIGNINFRAGMENT = 81;

  private static final int LAYOUT_STAMPCELL = 82;

  private static final int LAYOUT_STAMPDIALOG = 83;

  private static final int LAYOUT_SWITCHCOMPANYFRAGMENT = 84;

  private static final int LAYOUT_SWITCHCOMPANYITEM = 85;

  private static final int LAYOUT_TALKIMAGESWIPEFRAGMENT = 86;

  private static final int LAYOUT_TALKMEMBERLISTFRAGMENT = 87;

  private static final int LAYOUT_TALKMEMBERLISTITEM = 88;

  private static final int LAYOUT_TALKROOMEDITFRAGMENT = 89;

  private static final int LAYOUT_TALKROOMFRAGMENT = 90;

  private static final int LAYOUT_TALKROOMLISTCONTENTFRAGMENT = 91;

  private static final int LAYOUT_TALKROOMLISTCONTENTITEM = 92;

  private static final int LAYOUT_TALKROOMLISTHOLDERFRAGMENT = 93;

  private static final int LAYOUT_TALKROOMPERMISSIONLISTITEM = 94;

  private static final int LAYOUT_TALKSEARCHACTIVITY = 95;

  private static final int LAYOUT_TALKSEARCHFRAGMENT = 96;

  private static final int LAYOUT_TALKSEARCHMESSAGEITEM = 97;

  private static final int LAYOUT_TALKSEARCHROOMITEM = 98;

  private static final int LAYOUT_TALKSEARCHTABFRAGMENT = 99;

  /**
   * Slot 100 is the last in the second band. (100 - 1) / 50 = 99 / 50 = 1 in integer division, so
   * it still goes to internalGetViewDataBinding0, where termofservice_fragment is the final case.
   */
  private static final int LAYOUT_TERMOFSERVICEFRAGMENT = 100;

  /**
   * Slot 101 starts the third band. (101 - 1) / 50 = 2 selects internalGetViewDataBinding1, which
   * holds only slots 101 to 104.
   */
  private static final int LAYOUT_UPDATEPASSWORDFRAGMENT = 101;

  private static final int LAYOUT_WEBFRAGMENT = 102;

  private static final int LAYOUT_WEBVIEWALTERNATIVEFRAGMENT = 103;

  /**
   * 104 is the highest slot and also the number of layouts listed. The initial capacities of
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys are set to this same count.
   */
  private static final int LAYOUT_WEBVIEWSURVEY = 104;

  /**
   * Maps R.layout resource ids, which are large and scattered integers, to the dense slots 1 to
   * 104 that the switch statements below branch on. A lookup of any id that was never put here
   * yields 0, and every caller in this class treats that 0 as "unknown layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(104);

  static {
    // This static block runs once, when the class is initialised, and so before any getDataBinder
    // call can read the table. Each put pairs one layout resource with its slot. A second put for
    // the same resource would overwrite the earlier slot rather than add a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_talk_room_confirm_fragment, LAYOUT_ADDTALKROOMCONFIRMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_talk_room_confirm_list_parent_item, LAYOUT_ADDTALKROOMCONFIRMLISTPARENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_talk_room_confirm_list_permission_item, LAYOUT_ADDTALKROOMCONFIRMLISTPERMISSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_talk_room_fragment, LAYOUT_ADDTALKROOMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_talk_room_item, LAYOUT_ADDTALKROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compose_pdfviewer, LAYOUT_COMPOSEPDFVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_activity, LAYOUT_COUPONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_all_shop_fragment, LAYOUT_COUPONALLSHOPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_banner_list_item, LAYOUT_COUPONBANNERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_banner_list_view, LAYOUT_COUPONBANNERLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_category_fragment, LAYOUT_COUPONCATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_detail_activity, LAYOUT_COUPONDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_detail_fragment, LAYOUT_COUPONDETAILFRAGMENT);
    // The spelling "fragmant" is shared by the resource name, the constant, the tag literal, the
    // binding class and the error message. Renaming the layout means changing all of these
    // together, plus the entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_favorite_fragmant, LAYOUT_COUPONFAVORITEFRAGMANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_fragment, LAYOUT_COUPONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_group_setting_dialog, LAYOUT_COUPONGROUPSETTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_item, LAYOUT_COUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_main_fragment, LAYOUT_COUPONMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_questionnaire_fragment, LAYOUT_COUPONQUESTIONNAIREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_setting_dialog, LAYOUT_COUPONSETTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_shop_fragment, LAYOUT_COUPONSHOPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_shop_icon_item, LAYOUT_COUPONSHOPICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_shop_item, LAYOUT_COUPONSHOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_terms_dialog_fragment, LAYOUT_COUPONTERMSDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_ticket_dialog, LAYOUT_COUPONTICKETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_web_view, LAYOUT_COUPONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_time_picker, LAYOUT_DATETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_my_profile_fragment, LAYOUT_EDITMYPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employee_id_card_fragment, LAYOUT_EMPLOYEEIDCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employee_photo_policy_fragment, LAYOUT_EMPLOYEEPHOTOPOLICYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employee_photo_regist_fragment, LAYOUT_EMPLOYEEPHOTOREGISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_site_web_fragment, LAYOUT_EXTERNALSITEWEBFRAGMENT);
    // valvator_gui_template_activity is given slot 33 through LAYOUT_HATALUCKGUITEMPLATEACTIVITY.
    // This is the only put here whose constant name does not spell out the layout name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.valvator_gui_template_activity, LAYOUT_HATALUCKGUITEMPLATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_recruitement_list_fragment, LAYOUT_HELPRECRUITEMENTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_viewer_dialog_fragment, LAYOUT_IMAGEVIEWERDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_viewer_fragment, LAYOUT_IMAGEVIEWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_shift_detail_fragment, LAYOUT_MULTIPLESHIFTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_page_shop_item, LAYOUT_MYPAGESHOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_detail_fragment, LAYOUT_NOTICEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_type_select_fragment, LAYOUT_NOTICETYPESELECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_history_list_fragment, LAYOUT_NOTIFICATIONHISTORYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_history_list_item, LAYOUT_NOTIFICATIONHISTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_to_one_talk_room_add_fragment, LAYOUT_ONETOONETALKROOMADDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_to_one_talk_room_item, LAYOUT_ONETOONETALKROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdfviewer_fragment, LAYOUT_PDFVIEWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_dialog_fragment, LAYOUT_PREVIEWDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registar_company_fragment, LAYOUT_REGISTARCOMPANYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_fragment, LAYOUT_SETTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_activity, LAYOUT_SHIFTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_auto_input_config_fragment, LAYOUT_SHIFTAUTOINPUTCONFIGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_auto_input_dialog_fragment, LAYOUT_SHIFTAUTOINPUTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_auto_input_item, LAYOUT_SHIFTAUTOINPUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_confirm_fragment, LAYOUT_SHIFTCONFIRMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_date_jump_dialog_fragment, LAYOUT_SHIFTDATEJUMPDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_input_dialog_fragment, LAYOUT_SHIFTINPUTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_input_multi_fragment, LAYOUT_SHIFTINPUTMULTIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_input_shift_pattern_layout, LAYOUT_SHIFTINPUTSHIFTPATTERNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_input_time_only_fragment, LAYOUT_SHIFTINPUTTIMEONLYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_input_time_picker_layout, LAYOUT_SHIFTINPUTTIMEPICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_list_fragment, LAYOUT_SHIFTLISTFRAGMENT);
    // Worked example: R.layout.shift_list_item_0_empty maps to slot 63. That is above 50, so a
    // getDataBinder call for it is served by internalGetViewDataBinding0 rather than by the inline
    // switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_list_item_0_empty, LAYOUT_SHIFTLISTITEM0EMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_list_item_1_request_accept, LAYOUT_SHIFTLISTITEM1REQUESTACCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_list_item_2_unsubmitted_shift, LAYOUT_SHIFTLISTITEM2UNSUBMITTEDSHIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_list_item_3_submitted_shift, LAYOUT_SHIFTLISTITEM3SUBMITTEDSHIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_list_item_4_committed_shift, LAYOUT_SHIFTLISTITEM4COMMITTEDSHIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_list_item_9_loading, LAYOUT_SHIFTLISTITEM9LOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_memo_dialog_fragment, LAYOUT_SHIFTMEMODIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_type_select_fragment, LAYOUT_SHIFTTYPESELECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_update_confirm_dialog_fragment, LAYOUT_SHIFTUPDATECONFIRMDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_update_confirm_item, LAYOUT_SHIFTUPDATECONFIRMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_vacancy_detail_fragment, LAYOUT_SHIFTVACANCYDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_vacancy_detail_message_shop, LAYOUT_SHIFTVACANCYDETAILMESSAGESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_vacancy_detail_message_user, LAYOUT_SHIFTVACANCYDETAILMESSAGEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_vacancy_list_fragment, LAYOUT_SHIFTVACANCYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_vacancy_list_item, LAYOUT_SHIFTVACANCYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_filter_fragment, LAYOUT_SHOPFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_filter_item, LAYOUT_SHOPFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_menu_fragment, LAYOUT_SIDEMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signin_fragment, LAYOUT_SIGNINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stamp_cell, LAYOUT_STAMPCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stamp_dialog, LAYOUT_STAMPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.switch_company_fragment, LAYOUT_SWITCHCOMPANYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.switch_company_item, LAYOUT_SWITCHCOMPANYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_image_swipe_fragment, LAYOUT_TALKIMAGESWIPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_member_list_fragment, LAYOUT_TALKMEMBERLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_member_list_item, LAYOUT_TALKMEMBERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_room_edit_fragment, LAYOUT_TALKROOMEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_room_fragment, LAYOUT_TALKROOMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_room_list_content_fragment, LAYOUT_TALKROOMLISTCONTENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_room_list_content_item, LAYOUT_TALKROOMLISTCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_room_list_holder_fragment, LAYOUT_TALKROOMLISTHOLDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_room_permission_list_item, LAYOUT_TALKROOMPERMISSIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_search_activity, LAYOUT_TALKSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_search_fragment, LAYOUT_TALKSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_search_message_item, LAYOUT_TALKSEARCHMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_search_room_item, LAYOUT_TALKSEARCHROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talk_search_tab_fragment, LAYOUT_TALKSEARCHTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.termofservice_fragment, LAYOUT_TERMOFSERVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_password_fragment, LAYOUT_UPDATEPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_fragment, LAYOUT_WEBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_alternative_fragment, LAYOUT_WEBVIEWALTERNATIVEFRAGMENT);
    // Last put, for slot 104. Once it runs, the table holds one entry per LAYOUT_ constant,
    // provided no two layout resources share an id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_survey, LAYOUT_WEBVIEWSURVEY);
  }

  /**
   * Builds the binding for a layout that has a single root view. Worked example:
   * R.layout.home_fragment gives slot 36, the view's tag must then equal exactly
   * "layout/home_fragment_0", and a new HomeFragmentBindingImpl wrapping that view is returned. An
   * unknown layout id gives slot 0 and returns null without ever reading the tag. A known id with
   * a null tag throws RuntimeException. A known id whose tag is any other value throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get falls back to 0 for a key that is not present, and the positive check on
    // the next line relies on that default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper. Views inflated
      // from other layouts therefore never need to carry a tag for this method to return.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch runs. Because of this, the equals calls in every
      // case, and the tag passed on to the helpers, are never null, and this message is the same
      // for every layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch covers slots 1 to 50. Every case in it either returns a new binding or throws,
      // so control leaves the switch only for slots 51 and above.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDTALKROOMCONFIRMFRAGMENT: {
          // The comparison calls equals on the string literal with the tag as its argument. A tag
          // of any other type, such as an Integer, is simply not equal, so it reaches the throw
          // below instead of causing a ClassCastException.
          if ("layout/add_talk_room_confirm_fragment_0".equals(tag)) {
            return new AddTalkRoomConfirmFragmentBindingImpl(component, view);
          }
          // String concatenation puts the received tag after the layout name, so the message shows
          // the tag's toString. This lets the wrong layout be identified when a view is paired
          // with the wrong layout id.
          throw new IllegalArgumentException("The tag for add_talk_room_confirm_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDTALKROOMCONFIRMLISTPARENTITEM: {
          if ("layout/add_talk_room_confirm_list_parent_item_0".equals(tag)) {
            return new AddTalkRoomConfirmListParentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_talk_room_confirm_list_parent_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDTALKROOMCONFIRMLISTPERMISSIONITEM: {
          if ("layout/add_talk_room_confirm_list_permission_item_0".equals(tag)) {
            return new AddTalkRoomConfirmListPermissionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_talk_room_confirm_list_permission_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDTALKROOMFRAGMENT: {
          if ("layout/add_talk_room_fragment_0".equals(tag)) {
            return new AddTalkRoomFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_talk_room_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDTALKROOMITEM: {
          if ("layout/add_talk_room_item_0".equals(tag)) {
            return new AddTalkRoomItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_talk_room_item is invalid. Received: " + tag);
        }
        // compose_pdfviewer (slot 6) and pdfviewer_fragment (slot 47) are separate layouts with
        // separate tags and binding classes. A root view from one passed with the other's id fails
        // the tag check.
        case  LAYOUT_COMPOSEPDFVIEWER: {
          if ("layout/compose_pdfviewer_0".equals(tag)) {
            return new ComposePdfviewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_pdfviewer is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONACTIVITY: {
          if ("layout/coupon_activity_0".equals(tag)) {
            return new CouponActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONALLSHOPFRAGMENT: {
          if ("layout/coupon_all_shop_fragment_0".equals(tag)) {
            return new CouponAllShopFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_all_shop_fragment is invalid. Received: " + tag);
        }
        // coupon_banner_list_item (slot 9) and coupon_banner_list_view (slot 10) differ only in
        // their last word. The tag check is what catches a view inflated from one being passed
        // with the other's layout id, and it reports that case as an IllegalArgumentException.
        case  LAYOUT_COUPONBANNERLISTITEM: {
          if ("layout/coupon_banner_list_item_0".equals(tag)) {
            return new CouponBannerListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_banner_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONBANNERLISTVIEW: {
          if ("layout/coupon_banner_list_view_0".equals(tag)) {
            return new CouponBannerListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_banner_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONCATEGORYFRAGMENT: {
          if ("layout/coupon_category_fragment_0".equals(tag)) {
            return new CouponCategoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_category_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONDETAILACTIVITY: {
          if ("layout/coupon_detail_activity_0".equals(tag)) {
            return new CouponDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONDETAILFRAGMENT: {
          if ("layout/coupon_detail_fragment_0".equals(tag)) {
            return new CouponDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_detail_fragment is invalid. Received: " + tag);
        }
        // Slot 14 follows the same rule as every other case. The tag literal must match the
        // layout's own spelling, fragmant, or the check fails even for the right view.
        case  LAYOUT_COUPONFAVORITEFRAGMANT: {
          if ("layout/coupon_favorite_fragmant_0".equals(tag)) {
            return new CouponFavoriteFragmantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_favorite_fragmant is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONFRAGMENT: {
          if ("layout/coupon_fragment_0".equals(tag)) {
            return new CouponFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONGROUPSETTINGDIALOG: {
          if ("layout/coupon_group_setting_dialog_0".equals(tag)) {
            return new CouponGroupSettingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_group_setting_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONITEM: {
          if ("layout/coupon_item_0".equals(tag)) {
            return new CouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONMAINFRAGMENT: {
          if ("layout/coupon_main_fragment_0".equals(tag)) {
            return new CouponMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONQUESTIONNAIREFRAGMENT: {
          if ("layout/coupon_questionnaire_fragment_0".equals(tag)) {
            return new CouponQuestionnaireFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_questionnaire_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONSETTINGDIALOG: {
          if ("layout/coupon_setting_dialog_0".equals(tag)) {
            return new CouponSettingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_setting_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONSHOPFRAGMENT: {
          if ("layout/coupon_shop_fragment_0".equals(tag)) {
            return new CouponShopFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_shop_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONSHOPICONITEM: {
          if ("layout/coupon_shop_icon_item_0".equals(tag)) {
            return new CouponShopIconItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_shop_icon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONSHOPITEM: {
          if ("layout/coupon_shop_item_0".equals(tag)) {
            return new CouponShopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_shop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONTERMSDIALOGFRAGMENT: {
          if ("layout/coupon_terms_dialog_fragment_0".equals(tag)) {
            return new CouponTermsDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_terms_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONTICKETDIALOG: {
          if ("layout/coupon_ticket_dialog_0".equals(tag)) {
            return new CouponTicketDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_ticket_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONWEBVIEW: {
          if ("layout/coupon_web_view_0".equals(tag)) {
            return new CouponWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DATETIMEPICKER: {
          if ("layout/date_time_picker_0".equals(tag)) {
            return new DateTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for date_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITMYPROFILEFRAGMENT: {
          if ("layout/edit_my_profile_fragment_0".equals(tag)) {
            return new EditMyProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_my_profile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPLOYEEIDCARDFRAGMENT: {
          if ("layout/employee_id_card_fragment_0".equals(tag)) {
            return new EmployeeIdCardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employee_id_card_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPLOYEEPHOTOPOLICYFRAGMENT: {
          if ("layout/employee_photo_policy_fragment_0".equals(tag)) {
            return new EmployeePhotoPolicyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employee_photo_policy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPLOYEEPHOTOREGISTFRAGMENT: {
          if ("layout/employee_photo_regist_fragment_0".equals(tag)) {
            return new EmployeePhotoRegistFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employee_photo_regist_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTERNALSITEWEBFRAGMENT: {
          if ("layout/external_site_web_fragment_0".equals(tag)) {
            return new ExternalSiteWebFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for external_site_web_fragment is invalid. Received: " + tag);
        }
        // Slot 33 pairs the constant LAYOUT_HATALUCKGUITEMPLATEACTIVITY with the tag, the binding
        // class and the message of valvator_gui_template_activity. The expected tag comes from the
        // layout name, not from the constant.
        case  LAYOUT_HATALUCKGUITEMPLATEACTIVITY: {
          if ("layout/valvator_gui_template_activity_0".equals(tag)) {
            return new ValvatorGuiTemplateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for valvator_gui_template_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPRECRUITEMENTLISTFRAGMENT: {
          if ("layout/help_recruitement_list_fragment_0".equals(tag)) {
            return new HelpRecruitementListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_recruitement_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTIVITY: {
          if ("layout/home_activity_0".equals(tag)) {
            return new HomeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        // image_viewer_dialog_fragment (slot 37) and image_viewer_fragment (slot 38) are adjacent
        // slots with different tags. Each case accepts only its own "_0" tag, so the two layouts
        // cannot share a binding class by accident.
        case  LAYOUT_IMAGEVIEWERDIALOGFRAGMENT: {
          if ("layout/image_viewer_dialog_fragment_0".equals(tag)) {
            return new ImageViewerDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_viewer_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEVIEWERFRAGMENT: {
          if ("layout/image_viewer_fragment_0".equals(tag)) {
            return new ImageViewerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_viewer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLESHIFTDETAILFRAGMENT: {
          if ("layout/multiple_shift_detail_fragment_0".equals(tag)) {
            return new MultipleShiftDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multiple_shift_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPAGESHOPITEM: {
          if ("layout/my_page_shop_item_0".equals(tag)) {
            return new MyPageShopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_page_shop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTICEDETAILFRAGMENT: {
          if ("layout/notice_detail_fragment_0".equals(tag)) {
            return new NoticeDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notice_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTICETYPESELECTFRAGMENT: {
          if ("layout/notice_type_select_fragment_0".equals(tag)) {
            return new NoticeTypeSelectFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notice_type_select_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONHISTORYLISTFRAGMENT: {
          if ("layout/notification_history_list_fragment_0".equals(tag)) {
            return new NotificationHistoryListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_history_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONHISTORYLISTITEM: {
          if ("layout/notification_history_list_item_0".equals(tag)) {
            return new NotificationHistoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_history_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONETOONETALKROOMADDFRAGMENT: {
          if ("layout/one_to_one_talk_room_add_fragment_0".equals(tag)) {
            return new OneToOneTalkRoomAddFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_to_one_talk_room_add_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONETOONETALKROOMITEM: {
          if ("layout/one_to_one_talk_room_item_0".equals(tag)) {
            return new OneToOneTalkRoomItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_to_one_talk_room_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFVIEWERFRAGMENT: {
          if ("layout/pdfviewer_fragment_0".equals(tag)) {
            return new PdfviewerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdfviewer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PREVIEWDIALOGFRAGMENT: {
          if ("layout/preview_dialog_fragment_0".equals(tag)) {
            return new PreviewDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preview_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTARCOMPANYFRAGMENT: {
          if ("layout/registar_company_fragment_0".equals(tag)) {
            return new RegistarCompanyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for registar_company_fragment is invalid. Received: " + tag);
        }
        // Slot 50, setting_fragment, is the last case decided inline. The next slot, 51, is
        // handled by internalGetViewDataBinding0.
        case  LAYOUT_SETTINGFRAGMENT: {
          if ("layout/setting_fragment_0".equals(tag)) {
            return new SettingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_fragment is invalid. Received: " + tag);
        }
      }
      // Layouts past the first 50 are handled in groups of 50 by the helpers below
      int index = (localizedLayoutId - 1) / 50;
      // Only indexes 1 and 2 have cases. A slot of 151 or more would produce index 3, match
      // nothing, and fall through to the null return.
      switch(index) {
        case 1:
          // The tag handed on here has already passed the null check, so neither helper repeats
          // that check.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case 2:
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout id is unknown, or when a slot from 51 to 104 has no case in the
    // helper chosen for it. Returning null tells the caller that this mapper produced no binding
    // for that id.
    return null;
  }

  /**
   * Handles slots 51 to 100 with the same rule as the inline switch: compare the tag, then
   * construct. Example: slot 64 returns a ShiftListItem1RequestAcceptBindingImpl only when the tag
   * is "layout/shift_list_item_1_request_accept_0". Any other tag throws IllegalArgumentException
   * with that tag in the message.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // localizedLayoutId is expected to lie in 51 to 100, because getDataBinder calls this method
    // only for index 1. A slot outside that range matches no case and returns null.
    switch(localizedLayoutId) {
        case  LAYOUT_SHIFTACTIVITY: {
          if ("layout/shift_activity_0".equals(tag)) {
            return new ShiftActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTAUTOINPUTCONFIGFRAGMENT: {
          if ("layout/shift_auto_input_config_fragment_0".equals(tag)) {
            return new ShiftAutoInputConfigFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_auto_input_config_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTAUTOINPUTDIALOGFRAGMENT: {
          if ("layout/shift_auto_input_dialog_fragment_0".equals(tag)) {
            return new ShiftAutoInputDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_auto_input_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTAUTOINPUTITEM: {
          if ("layout/shift_auto_input_item_0".equals(tag)) {
            return new ShiftAutoInputItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_auto_input_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTCONFIRMFRAGMENT: {
          if ("layout/shift_confirm_fragment_0".equals(tag)) {
            return new ShiftConfirmFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_confirm_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTDATEJUMPDIALOGFRAGMENT: {
          if ("layout/shift_date_jump_dialog_fragment_0".equals(tag)) {
            return new ShiftDateJumpDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_date_jump_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTINPUTDIALOGFRAGMENT: {
          if ("layout/shift_input_dialog_fragment_0".equals(tag)) {
            return new ShiftInputDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_input_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTINPUTMULTIFRAGMENT: {
          if ("layout/shift_input_multi_fragment_0".equals(tag)) {
            return new ShiftInputMultiFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_input_multi_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTINPUTSHIFTPATTERNLAYOUT: {
          if ("layout/shift_input_shift_pattern_layout_0".equals(tag)) {
            return new ShiftInputShiftPatternLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_input_shift_pattern_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTINPUTTIMEONLYFRAGMENT: {
          if ("layout/shift_input_time_only_fragment_0".equals(tag)) {
            return new ShiftInputTimeOnlyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_input_time_only_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTINPUTTIMEPICKERLAYOUT: {
          if ("layout/shift_input_time_picker_layout_0".equals(tag)) {
            return new ShiftInputTimePickerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_input_time_picker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTLISTFRAGMENT: {
          if ("layout/shift_list_fragment_0".equals(tag)) {
            return new ShiftListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_list_fragment is invalid. Received: " + tag);
        }
        // The expected tag appends "_0" after the whole layout name, giving
        // "shift_list_item_0_empty_0". The first 0 is part of the layout name. Dropping either 0
        // from the literal would make every real view fail the check.
        case  LAYOUT_SHIFTLISTITEM0EMPTY: {
          if ("layout/shift_list_item_0_empty_0".equals(tag)) {
            return new ShiftListItem0EmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_list_item_0_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTLISTITEM1REQUESTACCEPT: {
          if ("layout/shift_list_item_1_request_accept_0".equals(tag)) {
            return new ShiftListItem1RequestAcceptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_list_item_1_request_accept is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTLISTITEM2UNSUBMITTEDSHIFT: {
          if ("layout/shift_list_item_2_unsubmitted_shift_0".equals(tag)) {
            return new ShiftListItem2UnsubmittedShiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_list_item_2_unsubmitted_shift is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTLISTITEM3SUBMITTEDSHIFT: {
          if ("layout/shift_list_item_3_submitted_shift_0".equals(tag)) {
            return new ShiftListItem3SubmittedShiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_list_item_3_submitted_shift is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTLISTITEM4COMMITTEDSHIFT: {
          if ("layout/shift_list_item_4_committed_shift_0".equals(tag)) {
            return new ShiftListItem4CommittedShiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_list_item_4_committed_shift is invalid. Received: " + tag);
        }
        // Slot 68 is shift_list_item_9_loading. Its slot follows the shift list items before it
        // (63 to 67), not the digit 9 in its name, so no slots are skipped between them.
        case  LAYOUT_SHIFTLISTITEM9LOADING: {
          if ("layout/shift_list_item_9_loading_0".equals(tag)) {
            return new ShiftListItem9LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_list_item_9_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTMEMODIALOGFRAGMENT: {
          if ("layout/shift_memo_dialog_fragment_0".equals(tag)) {
            return new ShiftMemoDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_memo_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTTYPESELECTFRAGMENT: {
          if ("layout/shift_type_select_fragment_0".equals(tag)) {
            return new ShiftTypeSelectFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_type_select_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTUPDATECONFIRMDIALOGFRAGMENT: {
          if ("layout/shift_update_confirm_dialog_fragment_0".equals(tag)) {
            return new ShiftUpdateConfirmDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_update_confirm_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTUPDATECONFIRMITEM: {
          if ("layout/shift_update_confirm_item_0".equals(tag)) {
            return new ShiftUpdateConfirmItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_update_confirm_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTVACANCYDETAILFRAGMENT: {
          if ("layout/shift_vacancy_detail_fragment_0".equals(tag)) {
            return new ShiftVacancyDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_vacancy_detail_fragment is invalid. Received: " + tag);
        }
        // shift_vacancy_detail_message_shop (slot 74) and shift_vacancy_detail_message_user (slot
        // 75) are checked independently. A root view from the shop layout passed with the user
        // layout's id throws here rather than binding to the wrong class.
        case  LAYOUT_SHIFTVACANCYDETAILMESSAGESHOP: {
          if ("layout/shift_vacancy_detail_message_shop_0".equals(tag)) {
            return new ShiftVacancyDetailMessageShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_vacancy_detail_message_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTVACANCYDETAILMESSAGEUSER: {
          if ("layout/shift_vacancy_detail_message_user_0".equals(tag)) {
            return new ShiftVacancyDetailMessageUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_vacancy_detail_message_user is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTVACANCYLISTFRAGMENT: {
          if ("layout/shift_vacancy_list_fragment_0".equals(tag)) {
            return new ShiftVacancyListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_vacancy_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTVACANCYLISTITEM: {
          if ("layout/shift_vacancy_list_item_0".equals(tag)) {
            return new ShiftVacancyListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_vacancy_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPFILTERFRAGMENT: {
          if ("layout/shop_filter_fragment_0".equals(tag)) {
            return new ShopFilterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_filter_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPFILTERITEM: {
          if ("layout/shop_filter_item_0".equals(tag)) {
            return new ShopFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIDEMENUFRAGMENT: {
          if ("layout/side_menu_fragment_0".equals(tag)) {
            return new SideMenuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for side_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNINFRAGMENT: {
          if ("layout/signin_fragment_0".equals(tag)) {
            return new SigninFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signin_fragment is invalid. Received: " + tag);
        }
        // stamp_cell (slot 82) and stamp_dialog (slot 83) sit in this helper because both slots
        // fall between 51 and 100, even though their names sort near the middle of the list.
        case  LAYOUT_STAMPCELL: {
          if ("layout/stamp_cell_0".equals(tag)) {
            return new StampCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stamp_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_STAMPDIALOG: {
          if ("layout/stamp_dialog_0".equals(tag)) {
            return new StampDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stamp_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SWITCHCOMPANYFRAGMENT: {
          if ("layout/switch_company_fragment_0".equals(tag)) {
            return new SwitchCompanyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for switch_company_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SWITCHCOMPANYITEM: {
          if ("layout/switch_company_item_0".equals(tag)) {
            return new SwitchCompanyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for switch_company_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKIMAGESWIPEFRAGMENT: {
          if ("layout/talk_image_swipe_fragment_0".equals(tag)) {
            return new TalkImageSwipeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_image_swipe_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKMEMBERLISTFRAGMENT: {
          if ("layout/talk_member_list_fragment_0".equals(tag)) {
            return new TalkMemberListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_member_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKMEMBERLISTITEM: {
          if ("layout/talk_member_list_item_0".equals(tag)) {
            return new TalkMemberListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_member_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKROOMEDITFRAGMENT: {
          if ("layout/talk_room_edit_fragment_0".equals(tag)) {
            return new TalkRoomEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_room_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKROOMFRAGMENT: {
          if ("layout/talk_room_fragment_0".equals(tag)) {
            return new TalkRoomFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_room_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKROOMLISTCONTENTFRAGMENT: {
          if ("layout/talk_room_list_content_fragment_0".equals(tag)) {
            return new TalkRoomListContentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_room_list_content_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKROOMLISTCONTENTITEM: {
          if ("layout/talk_room_list_content_item_0".equals(tag)) {
            return new TalkRoomListContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_room_list_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKROOMLISTHOLDERFRAGMENT: {
          if ("layout/talk_room_list_holder_fragment_0".equals(tag)) {
            return new TalkRoomListHolderFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_room_list_holder_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKROOMPERMISSIONLISTITEM: {
          if ("layout/talk_room_permission_list_item_0".equals(tag)) {
            return new TalkRoomPermissionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_room_permission_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKSEARCHACTIVITY: {
          if ("layout/talk_search_activity_0".equals(tag)) {
            return new TalkSearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKSEARCHFRAGMENT: {
          if ("layout/talk_search_fragment_0".equals(tag)) {
            return new TalkSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKSEARCHMESSAGEITEM: {
          if ("layout/talk_search_message_item_0".equals(tag)) {
            return new TalkSearchMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_search_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKSEARCHROOMITEM: {
          if ("layout/talk_search_room_item_0".equals(tag)) {
            return new TalkSearchRoomItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_search_room_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TALKSEARCHTABFRAGMENT: {
          if ("layout/talk_search_tab_fragment_0".equals(tag)) {
            return new TalkSearchTabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for talk_search_tab_fragment is invalid. Received: " + tag);
        }
        // Slot 100 is the final case here. The next slot, update_password_fragment at 101, is
        // handled by internalGetViewDataBinding1.
        case  LAYOUT_TERMOFSERVICEFRAGMENT: {
          if ("layout/termofservice_fragment_0".equals(tag)) {
            return new TermofserviceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for termofservice_fragment is invalid. Received: " + tag);
        }
      }
    // Reached only for a slot from 51 to 100 with no case in this switch, or for a slot outside
    // that range. getDataBinder passes the null result straight back to its caller.
    return null;
  }

  /**
   * Handles the last band, slots 101 to 104: update_password_fragment, web_fragment,
   * web_view_alternative_fragment and webview_survey. A new slot 105 would also be routed here,
   * since (105 - 1) / 50 is 2. It would return null until a matching case is added.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // As in the other switches, each case either returns a new binding or throws. Only a slot with
    // no case here falls through to the null return below.
    switch(localizedLayoutId) {
        case  LAYOUT_UPDATEPASSWORDFRAGMENT: {
          if ("layout/update_password_fragment_0".equals(tag)) {
            return new UpdatePasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBFRAGMENT: {
          if ("layout/web_fragment_0".equals(tag)) {
            return new WebFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWALTERNATIVEFRAGMENT: {
          if ("layout/web_view_alternative_fragment_0".equals(tag)) {
            return new WebViewAlternativeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_alternative_fragment is invalid. Received: " + tag);
        }
        // Slot 104 is the highest slot in the class, and webview_survey is the last layout that
        // any switch handles.
        case  LAYOUT_WEBVIEWSURVEY: {
          if ("layout/webview_survey_0".equals(tag)) {
            return new WebviewSurveyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_survey is invalid. Received: " + tag);
        }
      }
    // Returns null for any slot that none of the four cases above matches.
    return null;
  }

  /**
   * Entry point for a binding built from several root views. A null or empty array returns null at
   * once. For a known layout, the first view must carry a non-null tag or a RuntimeException is
   * thrown. Every path that does not throw returns null, so this overload yields no binding for
   * any layout listed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same slot lookup as the single-view overload. An unknown layout gives 0 and skips
    // the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read here. The tags of any further views in the array are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id, the inverse of the tag check in getDataBinder.
   * Example: "layout/home_fragment_0" gives R.layout.home_fragment. A null or unknown tag gives 0.
   * Keys are matched as whole strings, so "layout/home_fragment" without the trailing "_0" counts
   * as unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return skips the map lookup for a null tag. The result is 0, the same value an
    // unknown tag produces.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null test on the next line. Unboxing a missing entry
    // directly would throw NullPointerException instead of returning 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup. Ids 0 to 30 are known: for
   * example 7 gives "item" and 0 gives "_all". Any other id, including a negative one, gives null,
   * because SparseArray.get returns null for a key it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to be consulted alongside this one. Here that is a single mapper from
   * the data binding base adapters library, so the list is created with capacity 1. Every call
   * builds a new list and a new mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class, so the JVM fills this table only when convertBrIdToString first
   * touches it, not when the outer class is initialised.
   */
  private static class InnerBrLookup {
    /**
     * Holds 31 entries with keys 0 to 30 and no gaps, matching the initial capacity given here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Id 0 is "_all". The other names follow in order of character code, so an uppercase letter
      // sorts before a lowercase one. For example, "viewModel" comes before "viewmodel".
      sKeys.put(0, "_all");
      sKeys.put(1, "addTalk");
      sKeys.put(2, "company");
      sKeys.put(3, "filterViewModel");
      sKeys.put(4, "image");
      sKeys.put(5, "isChecked");
      sKeys.put(6, "isDeleteMode");
      sKeys.put(7, "item");
      sKeys.put(8, "login");
      sKeys.put(9, "member");
      sKeys.put(10, "model");
      sKeys.put(11, "myPage");
      sKeys.put(12, "myProfile");
      sKeys.put(13, "provider");
      sKeys.put(14, "registerCompanyViewModel");
      sKeys.put(15, "screenViewModel");
      sKeys.put(16, "setting");
      sKeys.put(17, "sharedViewModel");
      sKeys.put(18, "shiftDateJumpViewModel");
      sKeys.put(19, "shop");
      sKeys.put(20, "stamp");
      sKeys.put(21, "switchCompanyViewModel");
      sKeys.put(22, "talkRoom");
      sKeys.put(23, "text");
      sKeys.put(24, "type");
      sKeys.put(25, "updatePassword");
      sKeys.put(26, "user");
      sKeys.put(27, "userTalkRoomWithHighlighted");
      sKeys.put(28, "usesCheckBox");
      // "viewModel" (29) and "viewmodel" (30) differ only in letter case and keep separate ids.
      // Keys are plain integers, so the two names never collide here.
      sKeys.put(29, "viewModel");
      sKeys.put(30, "viewmodel");
    }
  }

  /**
   * Also nested, so this table is filled on the first getLayoutId call. It lists the same 104
   * layouts as INTERNAL_LAYOUT_ID_LOOKUP but is keyed by tag string. Each key is "layout/"
   * followed by the layout name and "_0", which is the literal that getDataBinder's case for that
   * layout compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Values are stored as Integer objects, which is why getLayoutId has to test for null before
     * unboxing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(104);

    static {
      // The entries follow slot order, so the n-th put here is the layout with slot n. Keeping
      // that order lets this table be checked line by line against INTERNAL_LAYOUT_ID_LOOKUP and
      // the switch cases.
      sKeys.put("layout/add_talk_room_confirm_fragment_0", R.layout.add_talk_room_confirm_fragment);
      sKeys.put("layout/add_talk_room_confirm_list_parent_item_0", R.layout.add_talk_room_confirm_list_parent_item);
      sKeys.put("layout/add_talk_room_confirm_list_permission_item_0", R.layout.add_talk_room_confirm_list_permission_item);
      sKeys.put("layout/add_talk_room_fragment_0", R.layout.add_talk_room_fragment);
      sKeys.put("layout/add_talk_room_item_0", R.layout.add_talk_room_item);
      sKeys.put("layout/compose_pdfviewer_0", R.layout.compose_pdfviewer);
      sKeys.put("layout/coupon_activity_0", R.layout.coupon_activity);
      sKeys.put("layout/coupon_all_shop_fragment_0", R.layout.coupon_all_shop_fragment);
      sKeys.put("layout/coupon_banner_list_item_0", R.layout.coupon_banner_list_item);
      sKeys.put("layout/coupon_banner_list_view_0", R.layout.coupon_banner_list_view);
      sKeys.put("layout/coupon_category_fragment_0", R.layout.coupon_category_fragment);
      sKeys.put("layout/coupon_detail_activity_0", R.layout.coupon_detail_activity);
      sKeys.put("layout/coupon_detail_fragment_0", R.layout.coupon_detail_fragment);
      sKeys.put("layout/coupon_favorite_fragmant_0", R.layout.coupon_favorite_fragmant);
      sKeys.put("layout/coupon_fragment_0", R.layout.coupon_fragment);
      sKeys.put("layout/coupon_group_setting_dialog_0", R.layout.coupon_group_setting_dialog);
      sKeys.put("layout/coupon_item_0", R.layout.coupon_item);
      sKeys.put("layout/coupon_main_fragment_0", R.layout.coupon_main_fragment);
      sKeys.put("layout/coupon_questionnaire_fragment_0", R.layout.coupon_questionnaire_fragment);
      sKeys.put("layout/coupon_setting_dialog_0", R.layout.coupon_setting_dialog);
      sKeys.put("layout/coupon_shop_fragment_0", R.layout.coupon_shop_fragment);
      sKeys.put("layout/coupon_shop_icon_item_0", R.layout.coupon_shop_icon_item);
      sKeys.put("layout/coupon_shop_item_0", R.layout.coupon_shop_item);
      sKeys.put("layout/coupon_terms_dialog_fragment_0", R.layout.coupon_terms_dialog_fragment);
      sKeys.put("layout/coupon_ticket_dialog_0", R.layout.coupon_ticket_dialog);
      sKeys.put("layout/coupon_web_view_0", R.layout.coupon_web_view);
      sKeys.put("layout/date_time_picker_0", R.layout.date_time_picker);
      sKeys.put("layout/edit_my_profile_fragment_0", R.layout.edit_my_profile_fragment);
      sKeys.put("layout/employee_id_card_fragment_0", R.layout.employee_id_card_fragment);
      sKeys.put("layout/employee_photo_policy_fragment_0", R.layout.employee_photo_policy_fragment);
      sKeys.put("layout/employee_photo_regist_fragment_0", R.layout.employee_photo_regist_fragment);
      sKeys.put("layout/external_site_web_fragment_0", R.layout.external_site_web_fragment);
      // The tag "layout/valvator_gui_template_activity_0" maps to
      // R.layout.valvator_gui_template_activity. INTERNAL_LAYOUT_ID_LOOKUP maps that resource to
      // slot 33, so the two tables agree even though the slot's constant has a different name.
      sKeys.put("layout/valvator_gui_template_activity_0", R.layout.valvator_gui_template_activity);
      sKeys.put("layout/help_recruitement_list_fragment_0", R.layout.help_recruitement_list_fragment);
      sKeys.put("layout/home_activity_0", R.layout.home_activity);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/image_viewer_dialog_fragment_0", R.layout.image_viewer_dialog_fragment);
      sKeys.put("layout/image_viewer_fragment_0", R.layout.image_viewer_fragment);
      sKeys.put("layout/multiple_shift_detail_fragment_0", R.layout.multiple_shift_detail_fragment);
      sKeys.put("layout/my_page_shop_item_0", R.layout.my_page_shop_item);
      sKeys.put("layout/notice_detail_fragment_0", R.layout.notice_detail_fragment);
      sKeys.put("layout/notice_type_select_fragment_0", R.layout.notice_type_select_fragment);
      sKeys.put("layout/notification_history_list_fragment_0", R.layout.notification_history_list_fragment);
      sKeys.put("layout/notification_history_list_item_0", R.layout.notification_history_list_item);
      sKeys.put("layout/one_to_one_talk_room_add_fragment_0", R.layout.one_to_one_talk_room_add_fragment);
      sKeys.put("layout/one_to_one_talk_room_item_0", R.layout.one_to_one_talk_room_item);
      sKeys.put("layout/pdfviewer_fragment_0", R.layout.pdfviewer_fragment);
      sKeys.put("layout/preview_dialog_fragment_0", R.layout.preview_dialog_fragment);
      sKeys.put("layout/registar_company_fragment_0", R.layout.registar_company_fragment);
      sKeys.put("layout/setting_fragment_0", R.layout.setting_fragment);
      sKeys.put("layout/shift_activity_0", R.layout.shift_activity);
      sKeys.put("layout/shift_auto_input_config_fragment_0", R.layout.shift_auto_input_config_fragment);
      sKeys.put("layout/shift_auto_input_dialog_fragment_0", R.layout.shift_auto_input_dialog_fragment);
      sKeys.put("layout/shift_auto_input_item_0", R.layout.shift_auto_input_item);
      sKeys.put("layout/shift_confirm_fragment_0", R.layout.shift_confirm_fragment);
      sKeys.put("layout/shift_date_jump_dialog_fragment_0", R.layout.shift_date_jump_dialog_fragment);
      sKeys.put("layout/shift_input_dialog_fragment_0", R.layout.shift_input_dialog_fragment);
      sKeys.put("layout/shift_input_multi_fragment_0", R.layout.shift_input_multi_fragment);
      sKeys.put("layout/shift_input_shift_pattern_layout_0", R.layout.shift_input_shift_pattern_layout);
      sKeys.put("layout/shift_input_time_only_fragment_0", R.layout.shift_input_time_only_fragment);
      sKeys.put("layout/shift_input_time_picker_layout_0", R.layout.shift_input_time_picker_layout);
      sKeys.put("layout/shift_list_fragment_0", R.layout.shift_list_fragment);
      // Keys are matched as whole strings: "layout/shift_list_item_0_empty_0" is found here, while
      // "layout/shift_list_item_0_empty" would not be, and getLayoutId would return 0 for it.
      sKeys.put("layout/shift_list_item_0_empty_0", R.layout.shift_list_item_0_empty);
      sKeys.put("layout/shift_list_item_1_request_accept_0", R.layout.shift_list_item_1_request_accept);
      sKeys.put("layout/shift_list_item_2_unsubmitted_shift_0", R.layout.shift_list_item_2_unsubmitted_shift);
      sKeys.put("layout/shift_list_item_3_submitted_shift_0", R.layout.shift_list_item_3_submitted_shift);
      sKeys.put("layout/shift_list_item_4_committed_shift_0", R.layout.shift_list_item_4_committed_shift);
      sKeys.put("layout/shift_list_item_9_loading_0", R.layout.shift_list_item_9_loading);
      sKeys.put("layout/shift_memo_dialog_fragment_0", R.layout.shift_memo_dialog_fragment);
      sKeys.put("layout/shift_type_select_fragment_0", R.layout.shift_type_select_fragment);
      sKeys.put("layout/shift_update_confirm_dialog_fragment_0", R.layout.shift_update_confirm_dialog_fragment);
      sKeys.put("layout/shift_update_confirm_item_0", R.layout.shift_update_confirm_item);
      sKeys.put("layout/shift_vacancy_detail_fragment_0", R.layout.shift_vacancy_detail_fragment);
      sKeys.put("layout/shift_vacancy_detail_message_shop_0", R.layout.shift_vacancy_detail_message_shop);
      sKeys.put("layout/shift_vacancy_detail_message_user_0", R.layout.shift_vacancy_detail_message_user);
      sKeys.put("layout/shift_vacancy_list_fragment_0", R.layout.shift_vacancy_list_fragment);
      sKeys.put("layout/shift_vacancy_list_item_0", R.layout.shift_vacancy_list_item);
      sKeys.put("layout/shop_filter_fragment_0", R.layout.shop_filter_fragment);
      sKeys.put("layout/shop_filter_item_0", R.layout.shop_filter_item);
      sKeys.put("layout/side_menu_fragment_0", R.layout.side_menu_fragment);
      sKeys.put("layout/signin_fragment_0", R.layout.signin_fragment);
      sKeys.put("layout/stamp_cell_0", R.layout.stamp_cell);
      sKeys.put("layout/stamp_dialog_0", R.layout.stamp_dialog);
      sKeys.put("layout/switch_company_fragment_0", R.layout.switch_company_fragment);
      sKeys.put("layout/switch_company_item_0", R.layout.switch_company_item);
      sKeys.put("layout/talk_image_swipe_fragment_0", R.layout.talk_image_swipe_fragment);
      sKeys.put("layout/talk_member_list_fragment_0", R.layout.talk_member_list_fragment);
      sKeys.put("layout/talk_member_list_item_0", R.layout.talk_member_list_item);
      sKeys.put("layout/talk_room_edit_fragment_0", R.layout.talk_room_edit_fragment);
      sKeys.put("layout/talk_room_fragment_0", R.layout.talk_room_fragment);
      sKeys.put("layout/talk_room_list_content_fragment_0", R.layout.talk_room_list_content_fragment);
      sKeys.put("layout/talk_room_list_content_item_0", R.layout.talk_room_list_content_item);
      sKeys.put("layout/talk_room_list_holder_fragment_0", R.layout.talk_room_list_holder_fragment);
      sKeys.put("layout/talk_room_permission_list_item_0", R.layout.talk_room_permission_list_item);
      sKeys.put("layout/talk_search_activity_0", R.layout.talk_search_activity);
      sKeys.put("layout/talk_search_fragment_0", R.layout.talk_search_fragment);
      sKeys.put("layout/talk_search_message_item_0", R.layout.talk_search_message_item);
      sKeys.put("layout/talk_search_room_item_0", R.layout.talk_search_room_item);
      sKeys.put("layout/talk_search_tab_fragment_0", R.layout.talk_search_tab_fragment);
      sKeys.put("layout/termofservice_fragment_0", R.layout.termofservice_fragment);
      sKeys.put("layout/update_password_fragment_0", R.layout.update_password_fragment);
      sKeys.put("layout/web_fragment_0", R.layout.web_fragment);
      sKeys.put("layout/web_view_alternative_fragment_0", R.layout.web_view_alternative_fragment);
      // Final entry, for slot 104. After this put the map holds one key per layout handled by the
      // three switches, provided every tag string is distinct.
      sKeys.put("layout/webview_survey_0", R.layout.webview_survey);
    }
  }
}
