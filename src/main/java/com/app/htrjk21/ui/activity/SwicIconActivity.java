/*
 * Lets the user pick one of seven launcher entries, FirstActivity or FirstActivity1 through
 * FirstActivity6, by enabling that component through PackageManager and disabling the other six.
 * On start, initActivity styles the system bars and wires the buttons, then checkCurrentAlias
 * reads the stored component states to fill currentAlias. Each select method writes the
 * components, stores the matching short name in currentAlias and calls updateButtonStates, which
 * derives every button state from that one field. The components are switched with DONT_KILL_APP,
 * so the user is told to restart the app to see the change.
 */
package com.app.htrjk21.ui.activity;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.htrjk21.R;
import com.app.htrjk21.base.BaseActivity;
import com.app.htrjk21.databinding.ActivityIconNameBinding;
import com.app.htrjk21.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

public class SwicIconActivity extends BaseActivity<ActivityIconNameBinding> {

    /**
     * Assigned in initActivity just before checkCurrentAlias; every enable, disable and lookup
     * goes through it.
     */
    private PackageManager packageManager;
    /**
     * Holds the short name compared in updateButtonStates, such as "FirstActivity3", not the full
     * class name.
     */
    private String currentAlias = ""; // 当前激活的别名，空字符串表示默认图标

    /**
     * Derives currentAlias from the system's stored component states, not from a saved preference.
     * Only an explicit ENABLED state counts. A component that was never changed reports
     * COMPONENT_ENABLED_STATE_DEFAULT, so on a fresh install FirstActivity fails the check and the
     * loop finds no enabled alias. currentAlias then keeps its initial empty string, and the
     * default button stays hidden.
     */
    private void checkCurrentAlias() {
        try {
            // 检查主启动活动是否未启用（即是否使用了其他别名）
            ComponentName component = new ComponentName(this, "com.app.htrjk21.ui.activity.FirstActivity");
            int state = packageManager.getComponentEnabledSetting(component);

            if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                // 检查所有别名，找出当前启用的那个
                for (int i = 1; i <= 6; i++) {
                    ComponentName aliasComponent = new ComponentName(this, "com.app.htrjk21.ui.activity.FirstActivity" + i);
                    int aliasState = packageManager.getComponentEnabledSetting(aliasComponent);

                    if (aliasState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        currentAlias = "FirstActivity" + i;
                        break;
                    }
                }
            } else {
                // 默认主启动活动已启用
                currentAlias = "";
            }
            // Reached only when no lookup threw; after a failure, the second updateButtonStates
            // call in initActivity still refreshes the buttons.
            updateButtonStates();
        } catch (Exception e) {
            // A lookup failure is only logged; currentAlias and the buttons keep their previous
            // state.
            e.printStackTrace();
        }
    }

    /**
     * The name is resolved against this app's package. DONT_KILL_APP keeps the current process
     * running instead of stopping it.
     */
    private void disableComponent(String componentName) {
        ComponentName component = new ComponentName(this, componentName);
        packageManager.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Counterpart of disableComponent and uses the same DONT_KILL_APP flag.
     */
    private void enableComponent(String componentName) {
        ComponentName component = new ComponentName(this, componentName);
        packageManager.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Binds the seven choice views to their select methods; those methods use packageManager,
     * which initActivity assigns right after this call.
     */
    private void initData() {
        binding.defaults.setOnClickListener(v -> selectDefaults());
        binding.item1.setOnClickListener(v -> selectItem1());
        binding.item2.setOnClickListener(v -> selectItem2());
        binding.item3.setOnClickListener(v -> selectItem3());
        binding.item4.setOnClickListener(v -> selectItem4());
        binding.item5.setOnClickListener(v -> selectItem5());
        binding.item6.setOnClickListener(v -> selectItem6());
    }

    /**
     * Order matters: packageManager must be set before checkCurrentAlias, and the trailing
     * updateButtonStates makes the buttons match currentAlias even if the check threw. Navigation
     * bar icons are dark unless uiMode equals exactly night mode combined with the normal UI type.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {

        // 初始化沉浸式状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.color_background)
                .statusBarDarkFont(true) // 状态栏字体是深色
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL))
                .fitsSystemWindows(false)
                .init();

        // The status bar is transparent and fitsSystemWindows is off, so the app bar is pushed
        // down by the status bar height.
        // 给装 StatusBar 的布局动态设置 margin top
        ViewGroup.MarginLayoutParams appBarLayoutParams = (ViewGroup.MarginLayoutParams) binding.appBarLayout.getLayoutParams();
        appBarLayoutParams.topMargin = Utils.getStatusBarHeight(this);
        binding.appBarLayout.setLayoutParams(appBarLayoutParams);
        binding.appBarLayout.setClipToPadding(false); // 允许子视图绘制到内边距区域

        binding.back.setOnClickListener(this::goBack);

        initData();

        packageManager = getPackageManager();
        // 检查当前选中的图标
        checkCurrentAlias();
        // 更新按钮状态
        updateButtonStates();
    }

    /**
     * Routes the toolbar back button through onBackPressed, so it behaves like the system back
     * action.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Enables only FirstActivity and disables all six aliases, leaving exactly one of the seven
     * components enabled. The empty currentAlias then hides the defaults view.
     */
    private void selectDefaults() {
        enableComponent("com.app.htrjk21.ui.activity.FirstActivity");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity1");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity2");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity3");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity4");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity5");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity6");
        currentAlias = "";
        updateButtonStates();
        showRestartMessage();
    }

    /**
     * Each selectItemN follows the same steps with FirstActivityN enabled and the other six
     * disabled. The string stored in currentAlias must equal the one updateButtonStates compares,
     * or no state view is selected.
     */
    private void selectItem1() {
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity");
        enableComponent("com.app.htrjk21.ui.activity.FirstActivity1");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity2");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity3");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity4");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity5");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity6");
        currentAlias = "FirstActivity1";
        updateButtonStates();
        showRestartMessage();
    }

    private void selectItem2() {
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity1");
        enableComponent("com.app.htrjk21.ui.activity.FirstActivity2");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity3");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity4");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity5");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity6");
        currentAlias = "FirstActivity2";
        updateButtonStates();
        showRestartMessage();
    }

    private void selectItem3() {
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity1");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity2");
        enableComponent("com.app.htrjk21.ui.activity.FirstActivity3");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity4");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity5");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity6");
        currentAlias = "FirstActivity3";
        updateButtonStates();
        showRestartMessage();
    }

    private void selectItem4() {
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity1");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity2");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity3");
        enableComponent("com.app.htrjk21.ui.activity.FirstActivity4");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity5");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity6");
        currentAlias = "FirstActivity4";
        updateButtonStates();
        showRestartMessage();
    }

    private void selectItem5() {
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity1");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity2");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity3");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity4");
        enableComponent("com.app.htrjk21.ui.activity.FirstActivity5");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity6");
        currentAlias = "FirstActivity5";
        updateButtonStates();
        showRestartMessage();
    }

    private void selectItem6() {
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity1");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity2");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity3");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity4");
        disableComponent("com.app.htrjk21.ui.activity.FirstActivity5");
        enableComponent("com.app.htrjk21.ui.activity.FirstActivity6");
        currentAlias = "FirstActivity6";
        updateButtonStates();
        showRestartMessage();
    }

    /**
     * Shown after every selection because the components are switched without restarting the app.
     * The text says the icon and name have changed and asks the user to restart.
     */
    private void showRestartMessage() {
        // 显示提示信息让用户知道需要重启应用
        Toast.makeText(this, "应用图标和名称已更改，请重启应用查看效果", Toast.LENGTH_LONG).show();
    }

    /**
     * The defaults view is hidden while the default entry is active and shown otherwise so the
     * user can return to it. Each stateN is selected only when currentAlias names its alias. For
     * FirstActivity3, defaults is visible and only state3 is selected; for an empty alias,
     * defaults is gone and no state is selected.
     */
    private void updateButtonStates() {
        binding.defaults.setVisibility(currentAlias.isEmpty() ? View.GONE : View.VISIBLE);
        binding.state1.setSelected(currentAlias.equals("FirstActivity1"));
        binding.state2.setSelected(currentAlias.equals("FirstActivity2"));
        binding.state3.setSelected(currentAlias.equals("FirstActivity3"));
        binding.state4.setSelected(currentAlias.equals("FirstActivity4"));
        binding.state5.setSelected(currentAlias.equals("FirstActivity5"));
        binding.state6.setSelected(currentAlias.equals("FirstActivity6"));
    }
}
