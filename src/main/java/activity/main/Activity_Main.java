/*
 * Hosts the main screen: five web-view pages in a pager, with a bottom tab bar that lib_tab
 * drives. init builds the tab list, binds it to the pager through MyPagerAdapter, and then passes
 * the same list and pager to lib_tab, which wires the buttons and selects tab 0. The list order is
 * the page index and the tab number for both users. Back from any other tab returns to home; back
 * from home sets the running flag to "N" and closes. The launch intent's action tags are applied,
 * and location starts after the tabs exist.
 */
package activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.blueholefactory.vhlife.R;
import com.google.firebase.iid.FirebaseInstanceId;

import etc.lib_sharePreferences;

import java.util.ArrayList;

import lib.location.lib_location;
import lib.util.lib_util_action_tag;
import lib.widget.ScrollCustomPager;

import webview.Fragment_Webview;

/**
 * 메인 Activity
 */
public class Activity_Main extends AppCompatActivity {

    //--------------------------------------------------------------------------//
    // 선언
    //--------------------------------------------------------------------------//

    private AppCompatActivity activity = null;

    /** 탭 Class */
    public lib_tab lib_tab = null;

    /** - PagerAdapter */
    private MyPagerAdapter adapter;

    /** - Pager */
    private ScrollCustomPager viewPager;

    /** 탭 Frameagment */
    private ArrayList<tabitem> arItem_fragment = new ArrayList<Activity_Main.tabitem>();

    //--------------------------------------------------------------------------//
    // 오버라이드
    //--------------------------------------------------------------------------//

    /** onCreate */
    @Override protected void onCreate(android.os.Bundle savedInstanceState) {
        // Any failure during setup is only printed, so the activity can stay open with lib_tab
        // still null. The tabs are built anew in init, so the fragments of an earlier instance are
        // not restored (null), and the pager shows the ones that lib_tab and scrollToTop use.
        super.onCreate(null);
        try {
            setContentView(R.layout.activity_main);
            activity = this;
            // This must follow setContentView, because viewpager and lib_tab look up views in the
            // inflated layout.
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable ex) {
        }
    }

    @Override public void onBackPressed() {
        if (lib_tab.checkHome()) {
            // 메인에서 백버튼을 눌렀을 경우.
            lib_sharePreferences lib_preferences = new lib_sharePreferences();
            // "N" makes the scheme entry activities route a later link through Activity_Splash,
            // instead of handing it straight to f_check_act.
            lib_preferences.setAppPreferences_str(activity, "key_app_running", "N");
            finish();
        } else {
            //메인에서 서브메뉴 사용중 백버튼을 눌렀을 경우 Home 이동
            lib_tab.ChangePage(lib_tab.tab_0);
            // ChangePage moves the pager and updates current_tab, and ChangeTab only redraws the
            // icons and labels, so both calls are needed to keep the bar matching the page.
            lib_tab.ChangeTab(lib_tab.tab_0);
        }
    }

    //--------------------------------------------------------------------------//
    // 함수
    //--------------------------------------------------------------------------//

    /** 초기화 */
    private void init() throws Exception, Throwable {
        // The returned token is not used here; the call only asks Firebase for the instance token.
        FirebaseInstanceId.getInstance().getToken();
        // The order matters: the list is filled before the adapter is set, and lib_tab needs the
        // pager, which its constructor moves to tab 0.
        init_fragment();
        viewpager();
        lib_tab = new lib_tab(this, viewPager, arItem_fragment);
        (new lib_util_action_tag()).f_check_act(activity, this.getIntent());
        new lib_location(activity);
    }

    /** 초기화 */
    private void init_fragment() throws Exception, Throwable {
        // Each entry's list index is its pager position and its lib_tab tab number (tab_0 to
        // tab_4), so the entries must stay in this order; the tag and name strings repeat that
        // index.
        arItem_fragment.add(new tabitem("tab_0","0", Fragment_Webview.newInstance("https://service.example/link/mobileuser/android/home")));

        arItem_fragment.add(new tabitem("tab_1","1", Fragment_Webview.newInstance("https://service.example/link/mobileuser/android/talk")));

        arItem_fragment.add(new tabitem("tab_2","2", Fragment_Webview.newInstance("https://service.example/link/mobileuser/android/store")));

        arItem_fragment.add(new tabitem("tab_3","3", Fragment_Webview.newInstance("https://service.example/link/mobileuser/android/market")));

        arItem_fragment.add(new tabitem("tab_4","4", Fragment_Webview.newInstance("https://service.example/link/mobileuser/android/more")));

    }

    /**
     *  View Pager
     */
    private void viewpager() throws Exception, Throwable {
        viewPager = (ScrollCustomPager)activity.findViewById(R.id.pager);
        adapter = new MyPagerAdapter(activity.getSupportFragmentManager(), arItem_fragment);
        viewPager.setAdapter(adapter);
        // 최대로 유지되는 페이지 수를 지정
        viewPager.setOffscreenPageLimit(4);
        // All three callbacks are empty, so a page change made in the pager itself does not reach
        // lib_tab; current_tab and the tab icons follow only ChangePage and ChangeTab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {

            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pager Adapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<tabitem> arItem = new ArrayList<Activity_Main.tabitem>();

        public MyPagerAdapter(FragmentManager fm, ArrayList<tabitem> p_arItem) {
            super(fm);

            // The adapter keeps the activity's list object itself, so getCount and getItem always
            // read what init_fragment put there.
            arItem = p_arItem;
        }

        @Override public int getCount() { return arItem.size(); }

        /**
         * FragmentPagerAdapter calls this only when its FragmentManager has no fragment for that
         * position yet, and the call returns the instance created in init_fragment.
         */
        @Override public Fragment getItem(int pos) { return arItem.get(pos).fragment; }
    }

    /** fragment list */
    public class tabitem {
        /** tag 값 */
        public String tag = "";
        /** fragment name 값 */
        public String name = "";
        /** fragment */
        public Fragment_Webview fragment = null;

        /**
         * Pairs a tag, a name and the fragment that lib_tab.scrollToTop reaches through the shared
         * list by tab number.
         */
        public tabitem(String p_tag, String p_name, Fragment_Webview p_fragment) {
            this.tag = p_tag;
            this.name = p_name;
            this.fragment = p_fragment;
        }
    }

}
