/*
 * Robolectric tests of the workout result screen. Each test seeds the stored weight, height and
 * unit flags through start, builds the screen from an intent whose extras pick the case, then
 * types into fields and clicks buttons. The checks cover the text the views show, what the
 * activity saves to the same SharedPreferences, and the intents it starts.
 */
package com.renrino.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityResultTest {
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences(Utils.MY_PREF, Context.MODE_PRIVATE);

    private HomeActivityResult start(boolean kg, boolean inch, Intent intent) {
        // commit writes synchronously, so the values are in place before setup runs onCreate; kg
        // and inch choose which units the screen opens in.
        preferences.edit().putFloat(Utils.KG, 70).putFloat(Utils.METER, 1.75f)
                .putBoolean(Utils.ISKG, kg).putBoolean(Utils.ISIN, inch).commit();
        return Robolectric.buildActivity(HomeActivityResult.class, intent).setup().get();
    }

    private static Intent result() {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivityResult.class);
    }

    private static String text(HomeActivityResult activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void enter(HomeActivityResult activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calling this once per button reads
     * each click's own intent in order.
     */
    private static String startedBy(HomeActivityResult activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheWorkoutAndCalculatesTheBmi() {
        // 125000 ms is 125 s, or 2 min 5 s, shown as 02:05; size is shown as the exercise count.
        HomeActivityResult activity = start(true, false, result().putExtra("duration", 125000L).putExtra("size", 5));
        assertEquals("5", text(activity, R.id.tv_exercise));
        assertEquals("02:05", text(activity, R.id.tv_duration));
        // The seeded 70 kg over 1.75 m gives 70 / 3.0625 ≈ 22.9, the healthy band.
        assertEquals(activity.getString(R.string.health_weight), text(activity, R.id.tv_bmi_type));
        assertEquals(70f, Float.parseFloat(text(activity, R.id.edt_kg)), 0.001f);

        enter(activity, R.id.edt_kg, "85");
        // 85 / 3.0625 ≈ 27.8 is overweight, and the same click saves the typed weight.
        activity.findViewById(R.id.btn_cal_bmi).performClick();
        assertEquals(activity.getString(R.string.overweight), text(activity, R.id.tv_bmi_type));
        assertEquals(85f, preferences.getFloat(Utils.KG, 0), 0.001f);

        assertEquals(HomeActivityWorkoutDetail.class.getName(), startedBy(activity, R.id.btn_play_again));
        assertEquals(HomeActivityHome.class.getName(), startedBy(activity, R.id.btn_home));
        activity.findViewById(R.id.btn_share).performClick();
        // Share wraps an ACTION_SEND intent in a chooser, so the send intent is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void playAgainReturnsToTheCategory() {
        // With FROM_MULTI set, play again returns to the category list and hands SEND_POS on
        // unchanged.
        HomeActivityResult activity = start(true, false, result().putExtra(Utils.FROM_MULTI, true).putExtra(Utils.SEND_POS, 2));
        activity.findViewById(R.id.btn_play_again).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivityMultiWorkoutList.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra(Utils.SEND_POS, -1));
    }

    @Test
    public void unitButtonsConvertTheShownValues() {
        HomeActivityResult activity = start(true, false, result());
        assertEquals("175.0", text(activity, R.id.edt_cm));
        activity.findViewById(R.id.btn_pound).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.edt_kg).getVisibility());
        // 70 kg × 2.20462 ≈ 154.32 lb; the kg field is hidden while pounds are shown.
        assertEquals("154.32", text(activity, R.id.edt_weight));
        activity.findViewById(R.id.btn_kg).performClick();
        assertEquals("70", text(activity, R.id.edt_kg));

        activity.findViewById(R.id.btn_in).performClick();
        // 175 cm / 2.54 ≈ 68.9 in, that is 5 ft and 8.9 in, shown rounded as 9.
        assertEquals("5", text(activity, R.id.edt_feet));
        assertEquals("9", text(activity, R.id.edt_in));
        activity.findViewById(R.id.btn_cm).performClick();
        // The centimetres are rebuilt from the rounded 5 ft 9 in: 69 in × 2.54 = 175.26, not the
        // stored 175.
        assertEquals("175.26", text(activity, R.id.edt_cm));
    }

    @Test
    public void bmiRulesForPoundsFeetAndTheirLimits() {
        // Opens in pounds and feet, so the stored 1.75 m already appears as 5 ft 9 in.
        HomeActivityResult activity = start(false, true, result());
        assertEquals("5", text(activity, R.id.edt_feet));
        assertEquals("9", text(activity, R.id.edt_in));

        // 13 ft 5 in is refused and the saved height stays
        enter(activity, R.id.edt_feet, "13");
        enter(activity, R.id.edt_in, "5");
        activity.findViewById(R.id.btn_cal_bmi).performClick();
        assertEquals(activity.getString(R.string.valid_height), ShadowToast.getTextOfLatestToast());
        assertEquals(1.75f, preferences.getFloat(Utils.METER, 0), 0.001f);

        // 220.46 lb is 100 kg: over 1.52 m (5 ft 0 in) that is obese
        enter(activity, R.id.edt_weight, "220.46");
        enter(activity, R.id.edt_feet, "5");
        enter(activity, R.id.edt_in, "0");
        activity.findViewById(R.id.btn_cal_bmi).performClick();
        assertEquals(100f, preferences.getFloat(Utils.KG, 0), 0.01f);
        // 5 ft is 60 in × 0.0254 = 1.524 m; the 0.001 tolerance means 1.52 is what gets stored,
        // and 100 / 1.52² ≈ 43 lands in the obese band.
        assertEquals(1.52f, preferences.getFloat(Utils.METER, 0), 0.001f);
        assertEquals(activity.getString(R.string.obese), text(activity, R.id.tv_bmi_type));

        // a weight out of range is not saved; 100 kg over 2.5 m is under weight
        enter(activity, R.id.edt_weight, "1000");
        enter(activity, R.id.edt_feet, "8");
        enter(activity, R.id.edt_in, "2");
        activity.findViewById(R.id.btn_cal_bmi).performClick();
        // 1000 lb ≈ 453.6 kg is refused, so the stored 100 kg stays and the BMI uses it: 8 ft 2 in
        // = 98 in ≈ 2.49 m, and 100 / 2.49² ≈ 16.1.
        assertEquals(100f, preferences.getFloat(Utils.KG, 0), 0.01f);
        assertEquals(activity.getString(R.string.under_weight), text(activity, R.id.tv_bmi_type));
    }

    @Test
    public void emptyFieldsKeepTheStoredValues() {
        HomeActivityResult activity = start(true, false, result());
        enter(activity, R.id.edt_kg, "");
        enter(activity, R.id.edt_cm, "");
        activity.findViewById(R.id.btn_cal_bmi).performClick();
        assertEquals(70f, preferences.getFloat(Utils.KG, 0), 0.001f);
        assertEquals(1.75f, preferences.getFloat(Utils.METER, 0), 0.001f);

        activity.findViewById(R.id.btn_pound).performClick();
        // The kg field was emptied, so the pound field is filled from the stored 70 kg.
        assertEquals("154.32", text(activity, R.id.edt_weight));
        enter(activity, R.id.edt_weight, "");
        activity.findViewById(R.id.btn_in).performClick();
        assertEquals("5", text(activity, R.id.edt_feet));
        enter(activity, R.id.edt_feet, "");
        activity.findViewById(R.id.btn_cal_bmi).performClick();
        // An empty feet field counts as an invalid height: the toast shows and the emptied weight
        // field saves nothing either.
        assertEquals(activity.getString(R.string.valid_height), ShadowToast.getTextOfLatestToast());
        assertEquals(70f, preferences.getFloat(Utils.KG, 0), 0.001f);

        activity.findViewById(R.id.btn_kg).performClick();
        assertEquals("70", text(activity, R.id.edt_kg));
        activity.findViewById(R.id.btn_cm).performClick();
        assertEquals("175.0", text(activity, R.id.edt_cm));
    }

    @Test
    public void theSliderMovesTheGaugeInPounds() {
        HomeActivityResult activity = start(false, true, result());
        View seekBar = activity.findViewById(R.id.seekBar);
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int kg = ((android.widget.SeekBar) seekBar).getProgress();
        assertEquals(71, kg);
        // The gauge, read through getSpeed by reflection, shows the slider's kilograms in pounds:
        // 71 kg ≈ 156.5 lb.
        float speed = ReflectionHelpers.callInstanceMethod(activity.findViewById(R.id.speedView), "getSpeed");
        assertEquals(Utils.kgToPound(kg), speed, 0.01f);
    }
}
