/*
 * Robolectric tests for the voltage-drop screen that set up the activity, pick spinner entries,
 * type voltage, current and distance, then check the visible result texts. Spinner changes are
 * posted to the main looper, so they are followed by an idle; text entry is not. The last test
 * calls the activity's helper methods directly on a fixed 400x600 dp xhdpi screen.
 */
package com.my.simpleIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VDropActivityTest {

	private VDropActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(VDropActivity.class).setup().get();
		// Runs tasks queued during setup, such as initial spinner selection callbacks, so each
		// test starts from a settled screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void select(int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		// Spinner selection listeners are posted rather than called at once; without idling, the
		// size list and results would still reflect the old choice.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * No idle follows, so the assertions rely on the recalculation happening inside each setText
	 * call.
	 */
	private void enter(String voltage, String current, String distance) {
		((EditText) activity.findViewById(R.id.edittext5)).setText(voltage);
		((EditText) activity.findViewById(R.id.edittext6)).setText(current);
		((EditText) activity.findViewById(R.id.edittext7)).setText(distance);
	}

	private Spinner spinner(int id) {
		return activity.findViewById(id);
	}

	/**
	 * The percent is volts divided by the entered voltage times 100; for example 14.60 / 230 gives
	 * 6.35.
	 */
	private void assertResults(String volts, String percent, String factor) {
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear13).getVisibility());
		assertEquals(volts, ((TextView) activity.findViewById(R.id.txt8)).getText().toString());
		assertEquals(percent, ((TextView) activity.findViewById(R.id.txt9)).getText().toString());
		assertEquals(factor, ((TextView) activity.findViewById(R.id.txt10)).getText().toString());
	}

	@Test
	public void startShowsSpinnersAndHidesResults() {
		assertEquals("Al XLPE/PVC", spinner(R.id.type).getItemAtPosition(3));
		assertEquals("3-Phase", spinner(R.id.phases).getItemAtPosition(1));
		assertEquals("mv/Amp/m", spinner(R.id.factor).getItemAtPosition(1));
		assertEquals("2*1.5 mm²", spinner(R.id.siz).getSelectedItem());
		assertEquals(View.GONE, activity.findViewById(R.id.linear11).getVisibility());
	}

	@Test
	public void dropFromOhmPerKm() {
		enter("230", "10", "50");
		assertResults("14.60", "6.35", "14.60Ω/ km");
	}

	@Test
	public void dropFromTabulatedFactor() {
		select(R.id.factor, 1);
		select(R.id.siz, 6);
		enter("400", "50", "100");
		assertResults("9.57", "2.39", "0.96 V/Amp/km");
	}

	@Test
	public void cableTypeSwitchesSizeListAndTable() {
		select(R.id.type, 1);
		// Changing the cable type replaces the size adapter, here with 12 entries, and resets the
		// selection to its first item.
		assertEquals(12, spinner(R.id.siz).getCount());
		assertEquals("2*16 mm²", spinner(R.id.siz).getSelectedItem());
		select(R.id.type, 2);
		assertTrue(((TextView) activity.findViewById(R.id.textview18)).getText().toString().contains("Copper Conductors, XLPE"));
		assertEquals(17, spinner(R.id.siz).getCount());
		select(R.id.siz, 6);
		enter("400", "50", "100");
		assertResults("9.27", "2.32", "0.93Ω/ km");
		select(R.id.phases, 1);
		assertEquals("4*1.5 mm²", spinner(R.id.siz).getSelectedItem());
	}

	@Test
	public void phaseSwitchesSizeListAndRecalculates() {
		select(R.id.type, 3);
		select(R.id.phases, 1);
		select(R.id.siz, 5);
		enter("400", "50", "100");
		// Position 5 refers to the 3-phase aluminium list, so the phase choice must be made before
		// the size choice.
		assertEquals("3*95+50 mm²", spinner(R.id.siz).getSelectedItem());
		assertResults("3.56", "0.89", "0.41Ω/ km");
		select(R.id.phases, 0);
		// Switching back to one phase swaps the size list again, and the results are recomputed
		// from the inputs still in the fields.
		assertEquals("2*16 mm²", spinner(R.id.siz).getSelectedItem());
		assertResults("24.49", "6.12", "2.45Ω/ km");
	}

	@Test
	public void emptyFieldHidesResultsAndLeadingPointParses() {
		enter("230", "10", "50");
		((EditText) activity.findViewById(R.id.edittext6)).setText("");
		assertEquals(View.GONE, activity.findViewById(R.id.linear11).getVisibility());
		((EditText) activity.findViewById(R.id.edittext6)).setText(".5");
		// A value starting with a point still parses, so 0.5 A scales the earlier 14.60 V at 10 A
		// down to 0.73 V.
		assertResults("0.73", "0.32", "14.60Ω/ km");
	}

	@Test
	public void upArrowLeavesScreen() {
		ViewGroup toolbar = activity.findViewById(R.id._toolbar);
		// Clicks every ImageButton child of the toolbar, which includes the navigation arrow.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "w400dp-h600dp-xhdpi")
	public void helperCalls() {
		activity.showMessage("saved");
		assertEquals("saved", ShadowToast.getTextOfLatestToast());

		Set<Integer> drawn = new HashSet<>();
		for (int i = 0; i < 200; i++) {
			// 200 draws make it near certain that every value from 1 to 3 appears, so both bounds
			// are inclusive.
			drawn.add(activity.getRandom(1, 3));
		}
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), drawn);

		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, new String[] {"a", "b", "c"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		list.setItemChecked(0, false);
		// Unchecking position 0 drops it, leaving only 2, returned as a double.
		assertEquals(Arrays.asList(2.0), activity.getCheckedItemPositionsToArray(list));

		// The xhdpi qualifier gives a density of 2, so 16 dp becomes 32 px and the 400x600 dp
		// screen is 800x1200 px.
		assertEquals(32f, activity.getDip(16), 0f);
		assertEquals(800, activity.getDisplayWidthPixels());
		assertEquals(1200, activity.getDisplayHeightPixels());
		View label = activity.findViewById(R.id.textview9);
		View field = activity.findViewById(R.id.edittext5);
		// The field sits directly to the right of its label, so their x offsets differ by the
		// label's width.
		assertEquals(label.getWidth(), activity.getLocationX(field) - activity.getLocationX(label));
		assertTrue(activity.getLocationY(activity.findViewById(R.id.linear9)) > activity.getLocationY(field));
	}
}
