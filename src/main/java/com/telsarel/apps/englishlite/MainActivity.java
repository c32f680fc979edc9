package com.telsarel.apps.englishlite;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telsarel.apps.englishlite.containers.LevelFiveContainer;
import com.telsarel.apps.englishlite.containers.LevelFourContainer;
import com.telsarel.apps.englishlite.containers.LevelOneContainer;
import com.telsarel.apps.englishlite.containers.LevelSevenContainer;
import com.telsarel.apps.englishlite.containers.LevelSixContainer;
import com.telsarel.apps.englishlite.containers.LevelThreeContainer;
import com.telsarel.apps.englishlite.containers.LevelTwoContainer;

/**
 * The levels screen: one label per level, each opening that level's tabbed container. It also
 * sets the daily alarm whose broadcast reaches WordReceiver.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Label ids and the containers they open, in the same order.
     */
    private static final int[] LEVEL_LABELS = {R.id.level_one, R.id.level_two, R.id.level_three,
            R.id.level_four, R.id.level_five, R.id.level_six, R.id.level_seven};
    private static final Class<?>[] LEVEL_CONTAINERS = {LevelOneContainer.class,
            LevelTwoContainer.class, LevelThreeContainer.class, LevelFourContainer.class,
            LevelFiveContainer.class, LevelSixContainer.class, LevelSevenContainer.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        for (int i = 0; i < LEVEL_LABELS.length; i++) {
            final Class<?> container = LEVEL_CONTAINERS[i];
            findViewById(LEVEL_LABELS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, container));
                }
            });
        }

        setWordAlarm();
    }

    /**
     * Repeats once a day. The same request code and Intent give the same PendingIntent, so setting
     * the alarm on every start replaces the earlier one instead of adding another.
     */
    private void setWordAlarm() {
        Intent intent = new Intent(this, WordReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
