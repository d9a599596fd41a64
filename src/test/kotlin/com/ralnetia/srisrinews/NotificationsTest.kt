/*
 * Drives the quote reminders end to end under Robolectric: the dashboard toggle and the count
 * chooser lead to alarms, each alarm leads to a posted notification, and a tap on that
 * notification opens the share screen. The getters look up the application, its alarm and
 * notification managers and their shadows again on each use, so every assertion sees the alarms
 * currently set and the notifications currently posted. Each test starts from Host.start() with
 * exact alarms allowed. slots() turns alarm times into local hour times 100 plus minute, so an
 * expected 900 means 09:00 on the device clock.
 */
package com.ralnetia.srisrinews

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralnetia.srisrinews.activities.DashboardActivity
import com.ralnetia.srisrinews.activities.NotificationActivity
import com.ralnetia.srisrinews.activities.ShareActivity
import com.ralnetia.srisrinews.utils.AlarmReceiver
import com.ralnetia.srisrinews.utils.prefs
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarmManager get() = app.getSystemService(AlarmManager::class.java)
    private val alarms get() = shadowOf(alarmManager).scheduledAlarms
    private val notificationManager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(notificationManager)

    @Before
    fun host() {
        Host.start()
        // The user allows the app's alarms and reminders.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** The hour and minute of each alarm set, each due within the next day. */
    private fun slots() = alarms.onEach { assertTrue(it.triggerAtTime - System.currentTimeMillis() in 0..AlarmManager.INTERVAL_DAY) }
        .map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime } }
        .map { it[Calendar.HOUR_OF_DAY] * 100 + it[Calendar.MINUTE] }.sorted()

    /** The alarm that shows this quote. */
    private fun alarmFor(quoteId: String) = alarms.single { shadowOf(it.operation).savedIntent.getStringExtra("QuoteId") == quoteId }

    /**
     * Reads which drawable resource the view was given, so toggle and radio states are checked by
     * their icons; the cast throws ClassCastException for a view that is not an ImageView.
     */
    private fun icon(view: View) = shadowOf((view as ImageView).drawable).createdFromResId

    @Test
    fun turningOnAndSavingSetsTheChosenAlarms() {
        // Starting from off makes the first click a turn-on, and a turn-on is what opens the
        // chooser.
        prefs.isNotificationEnabled = false
        val dashboard = Host.dashboard()
        val toggle = dashboard.findViewById<View>(R.id.toggleNotification)
        assertEquals(R.drawable.ic_toggle_off, icon(toggle))

        toggle.performClick()
        val choose = Host.follow(dashboard, NotificationActivity::class.java)
        val radios = listOf(R.id.noti1, R.id.noti2, R.id.noti3).map { choose.findViewById<View>(it) }
        // Before any choice, the third option is the one shown as selected.
        assertEquals(listOf(R.drawable.ic_radio_off, R.drawable.ic_radio_off, R.drawable.ic_radio_on), radios.map { icon(it) })
        choose.findViewById<View>(R.id.layout1).performClick()
        // Tapping the first row stores a count of 1 at once, before Save, and moves the selected
        // icon to the first radio.
        assertEquals(1, prefs.selectedNotificationCount)
        assertEquals(listOf(R.drawable.ic_radio_on, R.drawable.ic_radio_off, R.drawable.ic_radio_off), radios.map { icon(it) })
        choose.findViewById<View>(R.id.save).performClick()
        assertTrue(choose.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(choose).resultCode)

        // Robolectric does not pass a finished activity's result back to its caller, so the result
        // is handed to the dashboard here; this delivery is what leads to the alarm being set.
        shadowOf(dashboard).receiveResult(choose.intent, Activity.RESULT_OK, Intent())
        Host.idleUntil { alarms.isNotEmpty() }
        // Count 1 gives a single alarm at 09:00, and slots() also asserts that it falls within the
        // next day.
        assertEquals(listOf(900), slots())
        // The alarm's PendingIntent targets AlarmReceiver and carries the quote's id and text as
        // extras.
        val fires = shadowOf(alarms.single().operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, fires.component!!.className)
        assertEquals("q01", fires.getStringExtra("QuoteId"))
        assertEquals("Love is not an emotion you fall into; it is the ground you stand on.", fires.getStringExtra("text"))
        assertEquals(R.drawable.ic_toggle_on, icon(toggle))

        // Off only flips; on again and Cancel leaves them off.
        toggle.performClick()
        // Turning off changes the preference and the icon at once and starts no activity.
        assertEquals(false to R.drawable.ic_toggle_off, prefs.isNotificationEnabled to icon(toggle))
        assertNull(shadowOf(dashboard).nextStartedActivity)
        toggle.performClick()
        val again = Host.follow(dashboard, NotificationActivity::class.java)
        again.findViewById<TextView>(R.id.cancel).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
        // No result is delivered to the dashboard this time, and after Cancel the preference is
        // still false.
        assertEquals(false, prefs.isNotificationEnabled)
    }

    @Test
    fun eachCountSetsItsSlotsAtMostOncePerSixHours() {
        // 23:00 where the user is: every slot of today has passed, so each is set for tomorrow.
        val zone = TimeZone.getDefault()
        // Local minute of day minus the current UTC minute of day, kept within half a day either
        // way. Example: at 10:30 UTC (630), 1380 − 630 = 750, which is over 720, so it becomes
        // −690, a zone 11 h 30 behind UTC, where the clock reads 23:00.
        val minutes = (23 * 60 - System.currentTimeMillis() / 60000 % 1440).let { if (it > 720) it - 1440 else it }
        // With the clock at 23:00, after the 21:00 slot, every slot is due tomorrow. The fixed
        // offset has no daylight saving that could shift the result.
        TimeZone.setDefault(SimpleTimeZone((minutes * 60000).toInt(), "late"))
        try {
            slotsForEachCount()
        } finally {
            // The default zone is shared by the whole process, so it is restored even when an
            // assertion fails and later tests keep the real zone.
            TimeZone.setDefault(zone)
        }
    }

    private fun slotsForEachCount() {
        // Each count maps to its slot list: 1 gives 09:00, 2 adds 12:00 and 3 adds 21:00.
        for ((count, expected) in listOf(1 to listOf(900), 2 to listOf(900, 1200), 3 to listOf(900, 1200, 2100))) {
            // Clears the previous round's alarms so slots() sees only this round's alarms.
            alarms.forEach { alarmManager.cancel(it.operation) }
            prefs.selectedNotificationCount = count
            // With a zero timestamp the new dashboard fetches. The wait below ends once that fetch
            // records a new time.
            prefs.notificationUpdateTimeStamp = 0
            Robolectric.buildActivity(DashboardActivity::class.java).setup()
            Host.idleUntil { prefs.notificationUpdateTimeStamp > 0 }
            assertEquals("count $count", expected, slots())
        }
        // Saved again within six hours: no new fetch, no alarms.
        alarms.forEach { alarmManager.cancel(it.operation) }
        // The last round has just set the timestamp, so this save falls inside the six-hour
        // window.
        val dashboard = Host.dashboard()
        dashboard.findViewById<View>(R.id.toggleNotification).performClick()
        // Of the two clicks, the second is a turn-on, which opens the chooser that follow()
        // expects.
        dashboard.findViewById<View>(R.id.toggleNotification).performClick()
        val choose = Host.follow(dashboard, NotificationActivity::class.java)
        choose.findViewById<View>(R.id.save).performClick()
        shadowOf(dashboard).receiveResult(choose.intent, Activity.RESULT_OK, Intent())
        // With no state change to wait for, a short sleep and one idle pass give any background
        // work a chance to run before the empty list is checked.
        Thread.sleep(300)
        Host.idleUntil { true }
        assertEquals(emptyList<Int>(), slots())
    }

    @Test
    fun theAlarmShowsTheQuoteAndItsTapOpensTheShareScreen() {
        Host.dashboard()
        // No count is set in this test, and the dashboard sets three alarms; alarmFor picks each
        // one by its QuoteId.
        Host.idleUntil { alarms.size == 3 }
        // fireAlarm sends the alarm's PendingIntent to AlarmReceiver, which posts the
        // notification.
        shadowOf(alarmManager).fireAlarm(alarmFor("q01"))
        Host.idleUntil { notifications.allNotifications.isNotEmpty() }
        // Both posts in this test use id 11, so a later post replaces the earlier one.
        val posted = notifications.getNotification(11)
        assertEquals("channel_quotes", posted.channelId)
        assertEquals("Sri Sri News", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Love is not an emotion you fall into; it is the ground you stand on.", posted.extras.getString(Notification.EXTRA_TEXT))

        // Sending the content intent stands in for a tap. The started activity is read from the
        // application's shadow because no activity sent the intent.
        posted.contentIntent.send()
        val tapped = shadowOf(app).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, tapped.component!!.className)
        // FromPush is the String "true", not a Boolean.
        assertEquals("q01" to "true", tapped.getStringExtra("QuoteId") to tapped.getStringExtra("FromPush"))
        val share = Robolectric.buildActivity(ShareActivity::class.java, tapped).setup().get()
        Host.idleUntil { share.findViewById<TextView>(R.id.tvSubDescription).text.isNotEmpty() }
        assertEquals(posted.extras.getString(Notification.EXTRA_TEXT), share.findViewById<TextView>(R.id.tvSubDescription).text.toString())

        // The next alarm's notification opens its own quote.
        shadowOf(alarmManager).fireAlarm(alarmFor("q02"))
        // Because the id is the same, the wait ends when a new notification object has replaced
        // the q01 one.
        Host.idleUntil { notifications.getNotification(11) !== posted }
        notifications.getNotification(11).contentIntent.send()
        assertEquals("q02", shadowOf(app).nextStartedActivity.getStringExtra("QuoteId"))

        // A broadcast without text posts an empty body; with notifications off, nothing is posted.
        notificationManager.cancelAll()
        // A broadcast with no "text" extra still posts, with an empty body.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java).putExtra("QuoteId", "q02"))
        Host.idleUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("", notifications.getNotification(11).extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Cleared again so the count below reflects only the next broadcast.
        notificationManager.cancelAll()
        prefs.isNotificationEnabled = false
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java).putExtra("QuoteId", "q02").putExtra("text", "x"))
        // The always-true wait runs pending work once, so a post, if one were made, would be seen.
        Host.idleUntil { true }
        assertEquals(0, notifications.allNotifications.size)
    }
}
