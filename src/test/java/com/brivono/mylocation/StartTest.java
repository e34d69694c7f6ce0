/*
 * Checks the cold start: the launcher intent on SplashActivity must start MainActivity, which
 * opens on the home tab, gets the location-sharing switch for a guest without any toast, and shows
 * the matching fragment when the friend or mine tab is clicked.
 */
package com.brivono.mylocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brivono.mylocation.view.activity.MainActivity;
import com.brivono.mylocation.view.activity.SplashActivity;
import com.brivono.mylocation.view.fragment.HomeFragment;
import com.brivono.mylocation.view.fragment.LocationFragment;
import com.brivono.mylocation.view.fragment.MineFragment;

import org.junit.Test;

public class StartTest extends AppTest {

    /**
     * Returns the first fragment that is not hidden, or null. This works because the tabs hide the
     * other fragments rather than remove them.
     */
    private Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void launcherOpensMainWithTabs() throws Exception {
        // The field is static and outlives earlier tests. Setting it to 0 makes the await below
        // show that this startup set it to 1.
        MyApplication.dingweiKaiguan = 0;
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next);
        assertTrue(shown(main) instanceof HomeFragment);
        await(() -> MyApplication.dingweiKaiguan == 1); // 游客也拿到默认共享状态
        assertNull(toast());
        click(main.findViewById(R.id.rbt_friend));
        assertTrue(shown(main) instanceof LocationFragment);
        click(main.findViewById(R.id.rbt_mine));
        assertTrue(shown(main) instanceof MineFragment);
    }
}
