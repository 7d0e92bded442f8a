/*
 * Drives the main screen's five-button bottom tab bar. The constructor stores the activity, the
 * pager and the tab list it shares with Activity_Main, looks up the buttons, icons and labels, and
 * selects tab 0. Each tap calls scrollToTop, then ChangePage, then ChangeTab. scrollToTop compares
 * the target with current_tab before ChangePage overwrites it, so a tap on the selected tab
 * scrolls that page to the top, while a tap on another tab switches to it. current_tab is the
 * shared state that checkHome reads for Activity_Main's back handling.
 */
package activity.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blueholefactory.vhlife.R;

import java.util.ArrayList;

import lib.widget.ScrollCustomPager;

/**
 * 탭 클래스
 */
public class lib_tab {

    //--------------------------------------------------------------------------//
    // 선언
    //--------------------------------------------------------------------------//

    private Activity activity = null;

    /** 탭 이미지 */
    private ImageView imageview_tab_icon_0 = null;
    /** 탭 이미지 */
    private ImageView imageview_tab_icon_1 = null;
    /** 탭 이미지 */
    private ImageView imageview_tab_icon_2 = null;
    /** 탭 이미지 */
    private ImageView imageview_tab_icon_3 = null;
    /** 탭 이미지 */
    private ImageView imageview_tab_icon_4 = null;
    /** 탭 이름 */
    private TextView textview_tab_0 = null;
    /** 탭 이름 */
    private TextView textview_tab_1 = null;
    /** 탭 이름 */
    private TextView textview_tab_2 = null;
    /** 탭 이름 */
    private TextView textview_tab_3 = null;
    /** 탭 이름 */
    private TextView textview_tab_4 = null;

    /** 탭 숫자 */
    public final int tab_0 = 0;
    /** 탭 숫자 */
    public final int tab_1 = 1;
    /** 탭 숫자 */
    public final int tab_2 = 2;
    /** 탭 숫자 */
    public final int tab_3 = 3;
    /** 탭 숫자 */
    public final int tab_4 = 4;

    /** 현재 탭 */
    public int current_tab = 0;


    /** Webview 생성 */
    private ArrayList<Activity_Main.tabitem> arItem_fragment = new ArrayList<Activity_Main.tabitem>();
    /** 뷰페이저 */
    private ScrollCustomPager mPager;

    //--------------------------------------------------------------------------//
    // 생성자
    //--------------------------------------------------------------------------//
    public lib_tab(Activity p_activity, ScrollCustomPager p_layoutpager, ArrayList<Activity_Main.tabitem> parItem_fragment) {
        // Errors are printed and swallowed, so the object is still built; any view not found
        // before the failure stays null.
        try {
            activity = p_activity;
            mPager = p_layoutpager;
            arItem_fragment = parItem_fragment;
            // 초기화
            init();
            // Page first, then icons, so the pager and the bar both start on tab 0.
            ChangePage(tab_0);
            ChangeTab(tab_0);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable ex) {
        }
    }

    //--------------------------------------------------------------------------//
    // 함수
    //--------------------------------------------------------------------------//

    /** 초기화 */
    private void init() throws Exception, Throwable {
        init_layout();
    }

    /** 초기화 */
    private void init_layout() throws Exception, Throwable {

        // All five buttons share one listener, which tells them apart by view id.
        activity.findViewById(R.id.btn_tab_0).setOnClickListener(mClickListener_Tab);
        activity.findViewById(R.id.btn_tab_1).setOnClickListener(mClickListener_Tab);
        activity.findViewById(R.id.btn_tab_2).setOnClickListener(mClickListener_Tab);
        activity.findViewById(R.id.btn_tab_3).setOnClickListener(mClickListener_Tab);
        activity.findViewById(R.id.btn_tab_4).setOnClickListener(mClickListener_Tab);

        // These lookups need the activity's content view to be set already; an id missing from the
        // layout gives null, and ChangeTab then stops at that view inside its catch.
        imageview_tab_icon_0 = (ImageView)activity.findViewById(R.id.imageview_tab_icon_0);
        imageview_tab_icon_1 = (ImageView)activity.findViewById(R.id.imageview_tab_icon_1);
        imageview_tab_icon_2 = (ImageView)activity.findViewById(R.id.imageview_tab_icon_2);
        imageview_tab_icon_3 = (ImageView)activity.findViewById(R.id.imageview_tab_icon_3);
        imageview_tab_icon_4 = (ImageView)activity.findViewById(R.id.imageview_tab_icon_4);

        textview_tab_0 = (TextView)activity.findViewById(R.id.textview_tab_0);
        textview_tab_1 = (TextView)activity.findViewById(R.id.textview_tab_1);
        textview_tab_2 = (TextView)activity.findViewById(R.id.textview_tab_2);
        textview_tab_3 = (TextView)activity.findViewById(R.id.textview_tab_3);
        textview_tab_4 = (TextView)activity.findViewById(R.id.textview_tab_4);
    }


    //--------------------------------------------------------------------------//
    // 이벤트처리
    //--------------------------------------------------------------------------//

    View.OnClickListener mClickListener_Tab = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // An id that is not a tab button matches no case and does nothing.
            switch (v.getId()) {
                case R.id.btn_tab_0:
                    // scrollToTop goes first, while current_tab still holds the old tab; running
                    // it after ChangePage would make every tap look like a repeat tap.
                    scrollToTop(tab_0);
                    ChangePage(tab_0);
                    ChangeTab(tab_0);
                    break;
                case R.id.btn_tab_1:
                    scrollToTop(tab_1);
                    ChangePage(tab_1);
                    ChangeTab(tab_1);
                    break;
                case R.id.btn_tab_2:
                    scrollToTop(tab_2);
                    ChangePage(tab_2);
                    ChangeTab(tab_2);
                    break;
                case R.id.btn_tab_3:
                    scrollToTop(tab_3);
                    ChangePage(tab_3);
                    ChangeTab(tab_3);
                    break;
                case R.id.btn_tab_4:
                    scrollToTop(tab_4);
                    ChangePage(tab_4);
                    ChangeTab(tab_4);
                    break;
            }
        }
    };

    /**
     * 페이지 변경하기
     */
    public void ChangePage(int pos) {
        try {
            // current_tab is set before the pager call, so checkHome reflects the requested tab
            // even if setCurrentItem throws; false switches pages without the slide animation.
            current_tab = pos;
            mPager.setCurrentItem(pos, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable ex) {
        }
    }

    /**
     * 탭 변경하기
     */
    public void ChangeTab(int pos) {
        try {
            // Every icon and label is reset to "off" first, and the switch then turns exactly one
            // "on". For example, pos 2 leaves four tabs off and shows the store icon and label as
            // on; a pos outside 0 to 4 leaves all five off.
            imageview_tab_icon_0.setImageResource(R.drawable.icon_home_off);
            imageview_tab_icon_1.setImageResource(R.drawable.icon_talk_off);
            imageview_tab_icon_2.setImageResource(R.drawable.icon_store_off);
            imageview_tab_icon_3.setImageResource(R.drawable.icon_market_off);
            imageview_tab_icon_4.setImageResource(R.drawable.icon_setting_off);

            textview_tab_0.setTextColor(activity.getResources().getColor(R.color.main_tab_text_off));
            textview_tab_1.setTextColor(activity.getResources().getColor(R.color.main_tab_text_off));
            textview_tab_2.setTextColor(activity.getResources().getColor(R.color.main_tab_text_off));
            textview_tab_3.setTextColor(activity.getResources().getColor(R.color.main_tab_text_off));
            textview_tab_4.setTextColor(activity.getResources().getColor(R.color.main_tab_text_off));

            // The tab_N fields can serve as case labels because they are final and set from
            // literals, which makes them compile-time constants.
            switch (pos) {
                case tab_0:
                    imageview_tab_icon_0.setImageResource(R.drawable.icon_home_on);
                    textview_tab_0.setTextColor(activity.getResources().getColor(R.color.main_tab_text_on));
                    break;
                case tab_1:
                    imageview_tab_icon_1.setImageResource(R.drawable.icon_talk_on);
                    textview_tab_1.setTextColor(activity.getResources().getColor(R.color.main_tab_text_on));
                    break;
                case tab_2:
                    imageview_tab_icon_2.setImageResource(R.drawable.icon_store_on);
                    textview_tab_2.setTextColor(activity.getResources().getColor(R.color.main_tab_text_on));
                    break;
                case tab_3:
                    imageview_tab_icon_3.setImageResource(R.drawable.icon_market_on);
                    textview_tab_3.setTextColor(activity.getResources().getColor(R.color.main_tab_text_on));
                    break;
                case tab_4:
                    imageview_tab_icon_4.setImageResource(R.drawable.icon_setting_on);
                    textview_tab_4.setTextColor(activity.getResources().getColor(R.color.main_tab_text_on));
                    break;
            }
        } catch (Throwable ex) {
        }
    }

    /**
     * 메인화면(HOME) 에 있는지 체크한다.
     *
     * @return boolean - true : 현재 HOME
     */
    public boolean checkHome() {
        // The result is true only when current_tab is 0. After a tap on tab 3 it is false, so Back
        // first returns home instead of closing the activity.
        boolean ret = true;
        try {
            ret = current_tab == tab_0;
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable ex) {
        }
        return ret;
    }

    /**
     * 탭을 클릭한 경우 해당 페이지의 상단으로 이동시킨다.
     * @param current_tab_target
     */
    public void scrollToTop(int current_tab_target) {
        // The list index equals the tab number. For example, with current_tab 1, a tap on tab 1
        // calls fragment 1's scrollToTop, and a tap on tab 2 does nothing here. A target outside
        // the list size throws IndexOutOfBoundsException, which is printed.
        try {

            // 현재 페이지를 선택했다면
            if (this.current_tab == current_tab_target) {
                // 페이지에서 정의한 scrollToTop 함수를 실행합니다.
                arItem_fragment.get(current_tab_target).fragment.scrollToTop();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable ex) {
        }
    }

}
