/*
 * Runs the app's main screen, which has a side drawer of links, a bottom bar of five tabs that
 * swap fragments in one container, and a switch for daily quote notifications. onCreate wires
 * every click and shows Home as the first tab. On API 33 and above it also asks for the
 * notification permission on a fresh start. Every tab change goes through selectTab, which
 * repaints the bar with one of the five select…Tab methods and then replaces the container
 * fragment on the back stack. While notifications are on, loadLocalNotifications fetches quotes at
 * most once per six hours. It hands each quote to prepareAlarm, which builds a broadcast
 * PendingIntent keyed by minute of day, and then to setAlarm, which schedules it for the next time
 * that clock time comes round.
 */
package com.ralnetia.srisrinews.activities

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ralnetia.srisrinews.R
import com.ralnetia.srisrinews.databinding.ActivityDashboardBinding
import com.ralnetia.srisrinews.fragments.HomeFragment
import com.ralnetia.srisrinews.fragments.QuotesFragment
import com.ralnetia.srisrinews.fragments.TourSchduleFragment
import com.ralnetia.srisrinews.fragments.VideosFragment
import com.ralnetia.srisrinews.fragments.WisdomFragment
import com.ralnetia.srisrinews.retrofit.RetrofitService
import com.ralnetia.srisrinews.utils.AlarmReceiver
import com.ralnetia.srisrinews.utils.canOpenUrl
import com.ralnetia.srisrinews.utils.gotoActivity
import com.ralnetia.srisrinews.utils.isNetworkAvailable
import com.ralnetia.srisrinews.utils.jArray
import com.ralnetia.srisrinews.utils.jObject
import com.ralnetia.srisrinews.utils.prefs
import com.ralnetia.srisrinews.utils.string
import com.google.android.material.navigation.NavigationView
import java.util.Calendar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also serves as the NavigationView item listener. The bottom tabs and drawer rows do not go
 * through onNavigationItemSelected; they work through click listeners on binding views set up in
 * onCreate.
 */
class DashboardActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Looked up by id in onCreate rather than taken from binding. It must be assigned before any
     * drawer click, onNavigationItemSelected or onBackPressed runs, since all of them use it.
     */
    lateinit var drawerLayout: DrawerLayout
    /**
     * View binding for the whole layout, inflated first in onCreate. The tab painters, the
     * notification switch and the drawer rows all reach their views through it.
     */
    private lateinit var binding:ActivityDashboardBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On API 33 and above, Home is selected only after the permission result arrives. The
        // selectTab(1) below selects Home in every case anyway.
        if (savedInstanceState != null) {
            // A recreated activity (after a rotation) keeps the fragments it had, so the user's
            // tab stays.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous, so onCreate goes on wiring the screen while the
                // dialog is up. The answer arrives in onRequestPermissionsResult under code 101.
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 101)
            } else {
                selectTab(1)
            }
        } else {
            // Below API 33 -> no need to ask permission
            selectTab(1)
        }

        drawerLayout = findViewById(R.id.drawerLayout)
        // Both string arguments are app_name, used as the open and close descriptions. syncState
        // aligns the toggle's indicator with the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // On the branches above that already chose Home, this second call finds HomeFragment in
        // the container and adds no extra back stack entry. After a recreation it is skipped, and
        // the FragmentManager restores the fragment that was showing.
        if (savedInstanceState == null) selectTab(1)
        // Positions 1 to 5 stand for Home, Videos, Wisdom, Tour and Quotes in selectTab. Tapping
        // the tab already shown builds a fresh fragment and pushes another back stack entry,
        // except for Home.
        binding.includeAppBar.layoutTab1.setOnClickListener {
            selectTab(1)
        }

        binding.includeAppBar.layoutTab2.setOnClickListener {
            selectTab(2)
        }

        binding.includeAppBar.layoutTab3.setOnClickListener {
            selectTab(3)
        }

        binding.includeAppBar.layoutTab4.setOnClickListener {
            selectTab(4)
        }

        binding.includeAppBar.layoutTab5.setOnClickListener {
            selectTab(5)
        }


        // The switch image follows the stored preference on each creation, and scheduling is
        // attempted only while it is on.
        if(prefs.isNotificationEnabled) {
            binding.toggleNotification.setImageResource(R.drawable.ic_toggle_on)
            loadLocalNotifications()
        }
        else{
            binding.toggleNotification.setImageResource(R.drawable.ic_toggle_off)
        }


        binding.toggleNotification.setOnClickListener {
            // Turning the switch off changes only the preference and the icon. Turning it on goes
            // through NotificationActivity and takes effect in onActivityResult.
            if(prefs.isNotificationEnabled) {
                prefs.isNotificationEnabled=false
                binding.toggleNotification.setImageResource(R.drawable.ic_toggle_off)
            }
            else{
                // Only a RESULT_OK under code 1001 turns the preference on, so leaving
                // NotificationActivity any other way keeps the switch off.
                startActivityForResult(Intent(this, NotificationActivity::class.java), 1001)
            }
        }
        // Each drawer row closes the drawer before it acts, so the drawer is already shut when the
        // user comes back to the dashboard.
        binding.layoutHome.setOnClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            selectTab(1)
        }
        binding.layoutBiography.setOnClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            this@DashboardActivity.gotoActivity(BioActivity::class)
        }

        // The five link rows differ only in which stored URL they pass to canOpenUrl with this
        // activity as context.
        binding.layoutBlog.setOnClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            canOpenUrl(this@DashboardActivity,  prefs.urlBlog)
        }

        binding.layoutInstagram.setOnClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            canOpenUrl(this@DashboardActivity, prefs.urlInstagram)
        }

        binding.layoutYoutube.setOnClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            canOpenUrl(this@DashboardActivity,  prefs.urlYoutube)
        }

        binding.layoutFacebook.setOnClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            canOpenUrl(this@DashboardActivity,  prefs.urlFaceBook)
        }

        binding.layoutTwitter.setOnClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            canOpenUrl(this@DashboardActivity, prefs.urlTwitter)
        }

        // A launching intent can carry one target to open right after the dashboard is set up.
        // When both extras are present, "web" wins and "youtube" is ignored.
        if( intent != null && intent.hasExtra("web")){
            System.out.println(":// DashboardActivity web " + intent?.getStringExtra("web"))
            canOpenUrl(this@DashboardActivity,  intent?.getStringExtra("web"))
        }
        else if( intent != null && intent.hasExtra("youtube")){
            System.out.println(":// DashboardActivity youtube " + intent?.getStringExtra("youtube"))
            // A missing youtube value is passed on as an empty string under the key Url.
            this@DashboardActivity.gotoActivity(YoutubePlayerActivity::class, mapOf("Url" to (intent.getStringExtra("youtube") ?: "")))
        }
    }

    /**
     * Only positions 1 to 5 match a branch. Any other number leaves selectedFragment null and
     * changes nothing, neither the icons nor the container. The bar is repainted before the
     * container check, so a repeated selectTab(1) on Home still refreshes the icons. Any exception
     * from painting or from the transaction is printed and swallowed, and the screen stays as it
     * was.
     */
    fun selectTab(position: Int) {
        try {
            var selectedFragment: Fragment? = null
            when (position) {
                1 -> {
                    selectHomeTab()
                    selectedFragment = HomeFragment()
                }

                2 -> {
                    selectVideoTab()
                    selectedFragment = VideosFragment()
                }

                3 -> {
                    selectWisdomTab()
                    selectedFragment = WisdomFragment()
                }

                4 -> {
                    selectTourTab()
                    selectedFragment = TourSchduleFragment()
                }

                5 -> {
                    selectQuotesTab()
                    selectedFragment = QuotesFragment()
                }


            }
            if (selectedFragment != null) {
                val fragmentManager: FragmentManager = supportFragmentManager
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()

                // This is whatever fragment the container holds now, and it is used only to spot a
                // repeated Home.
                val currentFragment = fragmentManager.findFragmentById(R.id.container)

                // Agar pehle se hi HomeFragment hai to dobara na add karo
                if (selectedFragment is HomeFragment && currentFragment is HomeFragment) {
                    // Pehle se hi homefragment hai, kuch bhi mat karo
                    Log.d("", "HomeFragment Already Loaded")
                } else {
                    // replace drops whatever fragment the container holds. Putting each change on
                    // the back stack lets Back step to the previous tab, and that includes the
                    // very first Home entry. onBackPressed depends on that entry: popping it
                    // empties the container, which is the signal to finish.
                    fragmentTransaction.replace(R.id.container, selectedFragment)
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.commit()
                    // Run at once, so that a second selectTab(1) in onCreate sees this Home.
                    fragmentManager.executePendingTransactions()
                }
            }
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Highlights Home by giving its icon the _1 variant and its label the selected colour, while
     * the other four tabs get their plain icons and the unselected colour. Each of the five
     * painters sets all five tabs, so only one tab is ever highlighted, whichever painter ran
     * before.
     */
    fun selectHomeTab() {
        try {
            binding.includeAppBar.imageTab1.setImageResource(R.drawable.ic_bottom_bar_home_1)
            binding.includeAppBar.imageTab2.setImageResource(R.drawable.ic_bottom_bar_videos)
            binding.includeAppBar.imageTab3.setImageResource(R.drawable.ic_bottom_bar_wisdom)
            binding.includeAppBar.imageTab4.setImageResource(R.drawable.ic_bottom_bar_tour)
            binding.includeAppBar.imageTab5.setImageResource(R.drawable.ic_bottom_bar_quotes)
            binding.includeAppBar.tvTab1.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_selected_color
                )
            )
            binding.includeAppBar.tvTab2.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab3.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab4.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab5.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Follows the same pattern as selectHomeTab, with the second tab, Videos, highlighted.
     */
    fun selectVideoTab() {
        try {
            binding.includeAppBar.imageTab1.setImageResource(R.drawable.ic_bottom_bar_home)
            binding.includeAppBar.imageTab2.setImageResource(R.drawable.ic_bottom_bar_videos_1)
            binding.includeAppBar.imageTab3.setImageResource(R.drawable.ic_bottom_bar_wisdom)
            binding.includeAppBar.imageTab4.setImageResource(R.drawable.ic_bottom_bar_tour)
            binding.includeAppBar.imageTab5.setImageResource(R.drawable.ic_bottom_bar_quotes)
            binding.includeAppBar.tvTab1.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab2.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_selected_color
                )
            )
            binding.includeAppBar.tvTab3.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab4.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab5.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Follows the same pattern as selectHomeTab, with the third tab, Wisdom, highlighted.
     */
    fun selectWisdomTab() {
        try {
            binding.includeAppBar.imageTab1.setImageResource(R.drawable.ic_bottom_bar_home)
            binding.includeAppBar.imageTab2.setImageResource(R.drawable.ic_bottom_bar_videos)
            binding.includeAppBar.imageTab3.setImageResource(R.drawable.ic_bottom_bar_wisdom_1)
            binding.includeAppBar.imageTab4.setImageResource(R.drawable.ic_bottom_bar_tour)
            binding.includeAppBar.imageTab5.setImageResource(R.drawable.ic_bottom_bar_quotes)
            binding.includeAppBar.tvTab1.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab2.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab3.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_selected_color
                )
            )
            binding.includeAppBar.tvTab4.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab5.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Follows the same pattern as selectHomeTab, with the fourth tab, Tour, highlighted.
     */
    fun selectTourTab() {
        try {
            binding.includeAppBar.imageTab1.setImageResource(R.drawable.ic_bottom_bar_home)
            binding.includeAppBar.imageTab2.setImageResource(R.drawable.ic_bottom_bar_videos)
            binding.includeAppBar.imageTab3.setImageResource(R.drawable.ic_bottom_bar_wisdom)
            binding.includeAppBar.imageTab4.setImageResource(R.drawable.ic_bottom_bar_tour_1)
            binding.includeAppBar.imageTab5.setImageResource(R.drawable.ic_bottom_bar_quotes)
            binding.includeAppBar.tvTab1.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab2.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab3.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab4.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_selected_color
                )
            )
            binding.includeAppBar.tvTab5.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }
    }
    /**
     * Follows the same pattern as selectHomeTab, with the fifth tab, Quotes, highlighted.
     */
    fun selectQuotesTab() {
        try {
            binding.includeAppBar.imageTab1.setImageResource(R.drawable.ic_bottom_bar_home)
            binding.includeAppBar.imageTab2.setImageResource(R.drawable.ic_bottom_bar_videos)
            binding.includeAppBar.imageTab3.setImageResource(R.drawable.ic_bottom_bar_wisdom)
            binding.includeAppBar.imageTab4.setImageResource(R.drawable.ic_bottom_bar_tour)
            binding.includeAppBar.imageTab5.setImageResource(R.drawable.ic_bottom_bar_quotes_1)
            binding.includeAppBar.tvTab1.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab2.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab3.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab4.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_un_selected_color
                )
            )
            binding.includeAppBar.tvTab5.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.bottom_tab_selected_color
                )
            )
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }
    }


    /**
     * Only the NotificationActivity round trip is handled here. Scheduling starts at once but is
     * still subject to the six-hour fetch gate in loadLocalNotifications, so enabling soon after a
     * fetch schedules nothing new.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Check if the result comes from the desired request code
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            prefs.isNotificationEnabled = true
            binding.toggleNotification.setImageResource(R.drawable.ic_toggle_on)
            loadLocalNotifications()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Home is selected whatever the user chose, because grantResults is never read. Since
        // onCreate already placed HomeFragment, this call normally just repaints the bar.
        if (requestCode == 101) {
            selectTab(1)
        }
    }
    /**
     * Fetches the quote list and schedules up to three one-shot alarms. It does nothing when
     * notifications are off, when the stored fetch time is under six hours old, or when no network
     * is available. The gate looks only at the stored timestamp, not at whether any alarms are
     * still pending.
     */
    private fun loadLocalNotifications() {
        Log.d("url","loading local notifications")
        if(prefs.isNotificationEnabled) {
            // 6 * 60 * 60 * 1000 = 21,600,000, which fits in an Int. It is widened to Long when
            // subtracted from the current time.
            val sixHoursInMillis = 6 * 60 * 60 * 1000 // 6 hours in milliseconds
            val sixHoursAgo = System.currentTimeMillis() - sixHoursInMillis

            // For example, a fetch stored at 08:00 blocks refetching until just after 14:00. A
            // stored timestamp of 0 always passes.
            if (prefs.notificationUpdateTimeStamp < sixHoursAgo) {
                if (isNetworkAvailable(this)) {
                    RetrofitService.api().getNotifications().enqueue(object : Callback<String> {
                        override fun onResponse(
                            call: Call<String>,
                            response: Response<String>
                        ) {
                            // A null body, as Retrofit gives for an error status, is ignored
                            // without touching the timestamp, so the next call tries again.
                            if (response.body() != null) {
                                try {
                                    // The timestamp and the raw text are saved before parsing, so
                                    // a response that then fails to parse still counts as fresh
                                    // for six hours.
                                    prefs.notificationUpdateTimeStamp = System.currentTimeMillis()
                                    prefs.notificationData = response.body()!!
                                    // The response is read as an object whose response member
                                    // holds an Items array. The first, second and third items feed
                                    // the 09:00, 12:00 and 21:00 slots in that order.
                                    val notificationResponse =
                                        JSONObject(prefs.notificationData)
                                    val responseObj =
                                        jObject(notificationResponse, "response")
                                    val notificationsList =
                                        jArray(responseObj, "Items")
                                    // A stored count of 1 or 2 schedules that many slots. Any
                                    // other value, including 0 or 3, falls to the last branch and
                                    // schedules all three. For example, a count of 2 sets item 0
                                    // at 09:00 and item 1 at 12:00, both local time.
                                    if(prefs.selectedNotificationCount==1){
                                        // Only the hour and minute are changed. The date stays
                                        // today and the seconds and milliseconds keep their
                                        // current values. A slot already past today is set for
                                        // tomorrow in setAlarm.
                                        val calendar = Calendar.getInstance().apply {
                                            set(Calendar.HOUR_OF_DAY, 9)
                                            set(Calendar.MINUTE, 0)
                                        }
                                        prepareAlarm(jObject(notificationsList,0), calendar.time.time)
                                    }
                                    else if(prefs.selectedNotificationCount==2){
                                        val calendar1 = Calendar.getInstance().apply {
                                            set(Calendar.HOUR_OF_DAY, 9)
                                            set(Calendar.MINUTE, 0)
                                        }
                                        prepareAlarm(jObject(notificationsList,0), calendar1.time.time)
                                        val calendar2 = Calendar.getInstance().apply {
                                            set(Calendar.HOUR_OF_DAY, 12)
                                            set(Calendar.MINUTE, 0)
                                        }
                                        // prepareAlarm catches its own errors, so only the item
                                        // lookups can stop this sequence. An exception from a
                                        // lookup leaves the earlier slots scheduled and skips the
                                        // later ones.
                                        prepareAlarm(jObject(notificationsList,1), calendar2.time.time)
                                    }
                                    else{
                                        val calendar1 = Calendar.getInstance().apply {
                                            set(Calendar.HOUR_OF_DAY, 9)
                                            set(Calendar.MINUTE, 0)
                                        }
                                        prepareAlarm(jObject(notificationsList,0), calendar1.time.time)
                                        val calendar2 = Calendar.getInstance().apply {
                                            set(Calendar.HOUR_OF_DAY, 12)
                                            set(Calendar.MINUTE, 0)
                                        }
                                        prepareAlarm(jObject(notificationsList,1), calendar2.time.time)
                                        val calendar3 = Calendar.getInstance().apply {
                                            set(Calendar.HOUR_OF_DAY, 21)
                                            set(Calendar.MINUTE, 0)
                                        }
                                        prepareAlarm(jObject(notificationsList,2), calendar3.time.time)
                                    }
                                }
                                catch (ex:Exception){
                                    ex.printStackTrace()
                                }
                            }
                        }

                        // A network failure only prints the error. The timestamp stays old, so the
                        // next call to loadLocalNotifications tries the fetch again.
                        override fun onFailure(call: Call<String>, t: Throwable) {
                            t.printStackTrace()
                        }

                    })
                }
            }
        }
    }

    /**
     * Wraps one quote in a broadcast to AlarmReceiver. The quote's Quote field goes in as text and
     * its Id field as QuoteId, both read with the string helper. The UTC-minute request code means
     * an Indian-time device at 09:00 local (03:30 UTC, minute 210) uses code 2230.
     */
    private fun prepareAlarm(
        quote: JSONObject,
        start: Long
    ) {
        try {
            val intent = Intent(
                this,
                AlarmReceiver::class.java
            )
            intent.putExtra("text", string(quote, "Quote"))
            intent.putExtra("QuoteId", string(quote, "Id"))
            // One request code per minute of day, so alarms at different times don't replace each other
            val requestCode = 2020 + (start / 60000 % 1440).toInt()
            // The request code is 2020 plus the minute of the UTC day taken from the epoch time,
            // so it ranges from 2020 to 3459. For example, an alarm at 09:00 UTC is minute 540 and
            // gets code 2560.
            // An alarm already set for this minute takes the new quote.
            val contentIntent = PendingIntent.getBroadcast(
                this, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The start time passes on unchanged, and any shift to tomorrow happens in setAlarm.
            // The minute-based request code still matches after that shift, because a whole day is
            // 1440 minutes.
            setAlarm(start, contentIntent!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Schedules one exact alarm that fires once. Nothing here repeats it, so later days rely on
     * loadLocalNotifications running again.
     */
    private fun setAlarm(
        start: Long,
        intentForAlarms: PendingIntent
    ) {
        try {
            val am =
                getSystemService(ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP works on wall-clock time and wakes the device. The call fires even in
            // Doze. Where exact alarms are not permitted, a SecurityException is caught below and
            // no alarm is set.
            // A time already past would fire at once; it is the same time tomorrow instead.
            val at = Calendar.getInstance().apply { timeInMillis = start }
            // For example, called at 15:00 with a 09:00 start, the alarm moves to 09:00 the next
            // day, while a 21:00 start stays today. Adding a calendar day rather than 86,400,000
            // ms keeps the local clock time across a daylight-saving change.
            if (at.timeInMillis < System.currentTimeMillis()) at.add(Calendar.DATE, 1)
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at.timeInMillis, intentForAlarms)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returning true marks the item as selected in the NavigationView. Apart from that, the only
     * effect is closing the drawer.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Back first closes an open drawer. Otherwise super pops the newest tab transaction. If the
     * container is empty straight after that, as after popping the first Home entry, the activity
     * finishes.
     */
    override fun onBackPressed() {
        try {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START) // Close drawer
            } else {
                super.onBackPressed()
                val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
                if (currentFragment == null) {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
