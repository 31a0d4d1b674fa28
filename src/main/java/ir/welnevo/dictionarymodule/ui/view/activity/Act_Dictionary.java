/*
 * An activity that registers itself with AppDictionary and makes sure a NavHostFragment exists. It
 * then gives the host a navigation graph built in code, with DashBoardFragment as its single
 * starting destination.
 */
package ir.welnevo.dictionarymodule.ui.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import ir.welnevo.dictionarymodule.R;
import ir.welnevo.dictionarymodule.ui.view.fragment.DashBoardFragment;
import ir.welnevo.dictionarymodule.utils.application.AppDictionary;

/** The dictionary: a navigation host whose graph starts at DashBoardFragment. */
public class Act_Dictionary extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so the module's code can reach this screen through
        // AppDictionary.activity.
        AppDictionary.setActivity(this);
        setContentView(R.layout.activity_dictionary);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.my_nav_fragment);
        // After recreation the fragment manager restores the host, so a new one is added only when
        // none is found.
        if (host == null) {
            host = new NavHostFragment();
            // commitNow runs the transaction at once, so the host's NavController exists on the
            // next line.
            getSupportFragmentManager().beginTransaction().replace(R.id.my_nav_fragment, host).setPrimaryNavigationFragment(host).commitNow();
        }
        NavController navController = host.getNavController();
        NavGraph graph = new NavGraph(navController.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        FragmentNavigator.Destination dashBoard = navController.getNavigatorProvider().getNavigator(FragmentNavigator.class).createDestination();
        dashBoard.setId(R.id.dash_board);
        dashBoard.setClassName(DashBoardFragment.class.getName());
        graph.addDestination(dashBoard);
        graph.setStartDestination(dashBoard.getId());
        // The graph's start destination is dash_board, the only one it holds.
        navController.setGraph(graph);
    }
}
