/*
 * Posts a notification showing one randomly chosen English word with its Arabic meaning each time
 * this receiver gets a broadcast. onReceive builds the fixed word list and picks one entry through
 * getRandomWord. On Android O and later it registers the "notify_001" channel before posting,
 * because the builder targets that channel. Tapping the notification opens MainActivity and
 * dismisses the notification.
 */
package com.telsarel.apps.englishlite;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Random;

public class WordReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent1 = new Intent(context, MainActivity.class);
        // Request code 100 with FLAG_UPDATE_CURRENT makes every broadcast reuse the same
        // PendingIntent, updating its extras rather than creating a new one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 100, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

        // Words Names
        ArrayList<String> Words_names = new ArrayList<>();
        // The list is rebuilt on every broadcast. Each entry is one finished display string (the
        // English word, two dashes, then the Arabic meaning) and is shown exactly as written,
        // stray spaces included.
        Words_names.add("School -- مدرسة");
        Words_names.add("Information -- معلومات");
        Words_names.add("News -- أخبار");
        Words_names.add("Excellent -- ممتاز");
        Words_names.add("Pray -- يصلي");
        Words_names.add("Loss -- خسارة");
        Words_names.add("Mainly -- في الأساس ");
        Words_names.add("Membership -- عضوية");
        Words_names.add("Merely -- مجرد");
        Words_names.add("Minimum -- حد أدنى");
        Words_names.add("Numerous -- كثير");
        Words_names.add("Path -- مسار");
        Words_names.add("crazy -- مجنون");
        Words_names.add("curve -- منحنى");
        Words_names.add("disaster  -- كارثة");
        Words_names.add("extension -- أمتداد");
        Words_names.add("farm -- مزرعة");
        Words_names.add("employer -- صاحب العمل");
        Words_names.add("hole -- حفره");
        Words_names.add("hook -- صنارة صيد");
        Words_names.add("manager -- مدير");
        Words_names.add("meeting -- مقابلة");
        Words_names.add("lecture -- محاضرة");
        Words_names.add("sample -- عينة");
        Words_names.add("schedule -- جدول");
        Words_names.add("swimming -- سباحة");
        Words_names.add("telephone -- هاتف");
        Words_names.add("wild -- بري");
        Words_names.add("winter -- شتاء");
        Words_names.add("status -- حالة");
        Words_names.add("steak -- شريحة لحم");
        Words_names.add("stuff -- أمور");
        Words_names.add("ticket -- تذكرة");
        Words_names.add("tour -- جولة");
        Words_names.add("obvious -- واضح");
        Words_names.add("priority -- أولوية");
        Words_names.add("sharp -- حاد");
        Words_names.add("sing -- يغني");
        Words_names.add("protection -- حماية");
        Words_names.add("climate -- مناخ");
        Words_names.add("court -- محكمة");
        Words_names.add("poem -- قصيدة");
        Words_names.add("row -- صف");
        Words_names.add("reception -- استقبال");
        Words_names.add("provide -- يوفر");
        Words_names.add("anxious -- قلق");
        Words_names.add("attach -- يربط");
        Words_names.add("brave -- شجاع");
        Words_names.add("buyer -- مشتري");
        Words_names.add("chair -- كرسي");
        Words_names.add("lunch -- وجبة الغداء");
        Words_names.add("monitor -- مراقب");
        Words_names.add("hide -- يخفي");
        Words_names.add("permit -- تصريح");
        Words_names.add("pie -- فطيرة");
        Words_names.add("girl -- بنت");
        Words_names.add("farmer -- فلاح");
        Words_names.add("devil -- شيطان");
        Words_names.add("funny -- مضحك");
        Words_names.add("exciting -- مثير");
        Words_names.add("enthusiasm-- حماس");
        Words_names.add("fear -- خوف");
        Words_names.add("database -- قاعدة بيانات");
        Words_names.add("grab -- إختطاف");
        Words_names.add("Possession -- ملكية");
        Words_names.add("Preparation -- تجهيز");
        Words_names.add("Raise -- يربى");
        Words_names.add("Rarely -- نادرا");
        Words_names.add("Recommendation -- توصية");
        Words_names.add("Regularly -- بشكل منتظم");
        Words_names.add("Relative -- نسبيا");
        Words_names.add("Response -- استجابة");
        Words_names.add("Sale -- بَيْعَة ");
        Words_names.add("Season -- موسم");
        Words_names.add("Selection -- اختيار");
        Words_names.add("Severe -- عَنِيف, قَاسٍ, صَارِم, حَادّ");
        Words_names.add("Signal -- إشارة");
        Words_names.add("Similarly -- بالمثل");
        Words_names.add("Sleep -- ينام");
        Words_names.add("Smooth -- ناعم");
        Words_names.add("Somewhere -- مكان ما");
        Words_names.add("Spirit -- روح");
        Words_names.add("Communicate -- يتواصل");
        Words_names.add("Complain -- تذمر");
        Words_names.add("Conflict -- نزاع");
        Words_names.add("Connection -- اتصال");
        Words_names.add("Criticism -- نقد");
        Words_names.add("Debt -- دين");
        Words_names.add("Depend -- تعتمد");
        Words_names.add("Description -- وصف");
        Words_names.add("Die -- يموت");
        Words_names.add("Dish -- طبق");
        Words_names.add("Dramatic -- دراماتيكي");
        Words_names.add("Efficient -- فعال");
        Words_names.add("Enter -- يدخل");
        Words_names.add("Essentially -- بشكل أساسي");
        Words_names.add("Exact -- بالضبط");
        Words_names.add("Factor -- عامل");
        Words_names.add("Fair -- عادل");
        Words_names.add("Fill -- يملأ");
        Words_names.add("Fine -- غرامة");
        Words_names.add("Formal -- رسمي");
        Words_names.add("Forward -- إلى الأمام");


        // Picks one entry. Successive broadcasts can show the same word, since nothing records
        // earlier picks.
        String wordPair = getRandomWord(Words_names);

        // This channel id must equal the one registered below; otherwise, on Android O and later,
        // the notification is not shown.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, "notify_001");
        b.setContentIntent(resultPendingIntent);
        // Requests only the default sound. On Android O and later, the channel's own settings
        // decide sound instead.
        b.setDefaults(Notification.DEFAULT_SOUND);
        b.setAutoCancel(true);
        b.setContentTitle("English Lite");
        b.setContentText(wordPair);
        b.setSmallIcon(R.mipmap.ic_launcher);

        // Registering an id that already exists leaves the user's settings for that channel in
        // place, so running this on every broadcast changes nothing after the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notify_001",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(channel);
        }


        // The fixed id 100 makes each new word replace the previous notification if it is still
        // showing, so at most one word notification is visible.
        nm.notify(100, b.build());
    }

    /**
     * Returns an entry chosen with equal chance. nextInt(size) yields 0 to size-1, so a list of 10
     * gives an index from 0 to 9. An empty list would make nextInt throw.
     */
    public String getRandomWord(ArrayList<String> mRandomWords) {
        // A new Random is created on each call, so each pick does not depend on earlier calls.
        Random randomGenerator = new Random();     // construct the Random object
        int randomInt = randomGenerator.nextInt(mRandomWords.size()); // create next random number

        return mRandomWords.get(randomInt);
    }
}
