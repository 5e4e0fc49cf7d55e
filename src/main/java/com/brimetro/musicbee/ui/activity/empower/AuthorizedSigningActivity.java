/*
 * Hosts four tabs for work authorization, each backed by its own fragment in R.id.container.
 * initData creates all four fragments and a FragmentHelper once, then opens tab 0. Taps on liner1
 * to liner4 call switchUi with positions 0 to 3. switchUi darkens the selected title, greys the
 * other three, shows only the selected indicator line and hands that tab's fragment to the helper.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.fragment.empower.EmpowerFragment1;
import com.brimetro.musicbee.ui.fragment.empower.EmpowerFragment2;
import com.brimetro.musicbee.ui.fragment.empower.EmpowerFragment3;
import com.brimetro.musicbee.ui.fragment.empower.EmpowerFragment4;
import com.brimetro.musicbee.widget.FragmentHelper;

/*
作品授权
 */
public class AuthorizedSigningActivity extends BaseActivity {
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.title4)
    TextView title4;
    @BindView(R.id.line4)
    View line4;
    /**
     * Created once in initData and reused on every switch, so switchFragment always receives the
     * same instance for each tab.
     */
    private EmpowerFragment1 empowerFragment1;
    private EmpowerFragment2 empowerFragment2;
    private EmpowerFragment3 empowerFragment3;
    private EmpowerFragment4 empowerFragment4;
    private FragmentHelper fragmentHelper;

    @Override
    public void initData(Bundle savedInstanceState) {
        empowerFragment1 = new EmpowerFragment1();
        empowerFragment2 = new EmpowerFragment2();
        empowerFragment3 = new EmpowerFragment3();
        empowerFragment4 = new EmpowerFragment4();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The helper needs both the manager and the container id; it must exist before the first
        // switchUi call.
        fragmentHelper = new FragmentHelper(fragmentManager, R.id.container);
        // Runs after the fragments and helper are built, because switchUi passes empowerFragment1
        // to fragmentHelper.
        switchUi(0);
    }

    @OnClick({R.id.liner1, R.id.liner2, R.id.liner3, R.id.liner4, R.id.back_btn})
    void oncClick(View v) {
        switch (v.getId()) {
            case R.id.liner1:
                switchUi(0);
                break;
            case R.id.liner2:
                switchUi(1);
                break;
            case R.id.liner3:
                switchUi(2);
                break;
            case R.id.liner4:
                switchUi(3);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Each case sets all four titles and all four lines, so the result does not depend on which
     * tab was shown before. A position outside 0 to 3 changes nothing.
     */
    public void switchUi(int position) {
        switch (position) {
            case 0:
                // The selected title uses #1E1E1E and the others use #999999. The colours are
                // parsed again on every call.
                title1.setTextColor(Color.parseColor("#1E1E1E"));
                title2.setTextColor(Color.parseColor("#999999"));
                title3.setTextColor(Color.parseColor("#999999"));
                title4.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the space for the unselected indicators, so the
                // tab row keeps its layout when the selection moves.
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                fragmentHelper.switchFragment(empowerFragment1);
                break;
            case 1:
                title1.setTextColor(Color.parseColor("#999999"));
                title2.setTextColor(Color.parseColor("#1E1E1E"));
                title3.setTextColor(Color.parseColor("#999999"));
                title4.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                fragmentHelper.switchFragment(empowerFragment2);
                break;
            case 2:
                title1.setTextColor(Color.parseColor("#999999"));
                title2.setTextColor(Color.parseColor("#999999"));
                title3.setTextColor(Color.parseColor("#1E1E1E"));
                title4.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.INVISIBLE);
                fragmentHelper.switchFragment(empowerFragment3);
                break;
            case 3:
                title1.setTextColor(Color.parseColor("#999999"));
                title2.setTextColor(Color.parseColor("#999999"));
                title3.setTextColor(Color.parseColor("#999999"));
                title4.setTextColor(Color.parseColor("#1E1E1E"));
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.VISIBLE);
                fragmentHelper.switchFragment(empowerFragment4);
                break;
        }
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout must contain the four titles, lines, tab containers, back_btn and the
        // container that the fragments go into.
        return R.layout.activity_authorized_signing;
    }
}
