/*
 * Assigns each of thirty-one names its own int constant, numbered 0 to 30 with no gaps or repeats,
 * in the order the names sort by character code. The class holds no state, and the values serve as
 * fixed keys.
 */
package jp.cytaro.firenze;

public class BR {
  /**
   * Zero belongs to _all, which sorts ahead of every other name.
   */
  public static final int _all = 0;
  public static final int addTalk = 1;
  public static final int company = 2;
  public static final int filterViewModel = 3;
  public static final int image = 4;
  public static final int isChecked = 5;
  public static final int isDeleteMode = 6;
  public static final int item = 7;
  public static final int login = 8;
  public static final int member = 9;
  public static final int model = 10;
  public static final int myPage = 11;
  public static final int myProfile = 12;
  public static final int provider = 13;
  public static final int registerCompanyViewModel = 14;
  public static final int screenViewModel = 15;
  public static final int setting = 16;
  public static final int sharedViewModel = 17;
  public static final int shiftDateJumpViewModel = 18;
  public static final int shop = 19;
  public static final int stamp = 20;
  public static final int switchCompanyViewModel = 21;
  public static final int talkRoom = 22;
  public static final int text = 23;
  public static final int type = 24;
  public static final int updatePassword = 25;
  public static final int user = 26;
  public static final int userTalkRoomWithHighlighted = 27;
  public static final int usesCheckBox = 28;
  /**
   * viewModel and viewmodel differ only in letter case, yet keep separate ids, 29 and 30.
   */
  public static final int viewModel = 29;
  public static final int viewmodel = 30;
}
