/*
 * Hosts the navigation graph and bottom bar, and routes three kinds of input into them: result
 * flows from the view model, room-state flows from a bound RoomService, and events posted on
 * EventBus. onCreate wires the bar, the view-model observers, the destination listener and any
 * deep link in the launch extras. onStart registers the network monitor, binds the service and
 * registers the bus handlers, and onStop undoes all three, so bus handlers are registered only
 * between start and stop. Once the binder connects, handlerServiceData subscribes to the service's
 * flows and either navigates to the room screen or forwards values to the RoomFragment found among
 * the nav host's children. Bottom-bar taps and destination changes keep the selected item, the
 * bar's visibility and the system bar colors in step.
 */
package com.dornevia.mod

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.dornevia.mod.common.base.BaseActivity
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.common.extensions.navigation.safeNavigate
import com.dornevia.mod.common.view.browser.launchUri
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.bus.getUI
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.launchWhenResumed
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.toast
import com.dornevia.mod.home.HomeFragment
import com.dornevia.mod.level.RatingUserFragment
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.MqttEvent
import com.dornevia.mod.model.MqttEventRegex
import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.model.RoomEvent
import com.dornevia.mod.fcm.FcmMessageService
import com.dornevia.mod.network.event.RefreshTokenFailed
import com.dornevia.mod.room.RoomFragment
import com.dornevia.mod.room.calling.CallingActivity
import com.dornevia.mod.room.service.RoomService
import com.dornevia.mod.room.service.RoomState
import com.dornevia.mod.support.SupportFragment
import com.dornevia.mod.support.dialog.SupportFragmentDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.kongqw.network.monitor.NetworkMonitorManager
import com.kongqw.network.monitor.enums.NetworkState
import com.kongqw.network.monitor.interfaces.NetworkMonitor
import com.tapadoo.alerter.Alerter
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

/**
 * Implements the EasyPermissions callbacks, so results forwarded from onRequestPermissionsResult
 * arrive at onPermissionsGranted or onPermissionsDenied.
 */
class MainActivity : BaseActivity(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Assigned in onCreate after setContentView; reading this lateinit property before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Found by id in onCreate. Every navigation and child-fragment lookup in this class goes
     * through it with ?. calls, so they do nothing while it is null.
     */
    private var navHostFragment: Fragment? = null

    /**
     * Both are resolved lazily by Koin on first access.
     */
    private val localStorage: LocalStorage by inject()
    private val viewModel: MainViewModel by inject()

    /**
     * Color ints read in onCreate. The -1 values only mark them as unset, and the destination
     * listener reads them when it paints the system bars.
     */
    private var colorAccent: Int = -1
    private var colorGray900: Int = -1
    /**
     * Written only by serviceConnection. It stays null until the binder arrives and is cleared on
     * disconnect, so every service call in this class is a ?. call that is skipped while no
     * service is attached.
     */
    var mService: RoomService? = null
    /**
     * Guards unbindService so a connection is unbound only after it was reported as connected.
     */
    var mIsBound = false
    /**
     * Collector jobs started by handlerServiceData, kept so that the next connection can cancel
     * them before it starts new ones.
     */
    private val serviceJobs = mutableListOf<Job>()
    private lateinit var rootView: View
    /**
     * Requested together by checkPermission. The rationale string and the request code name only
     * audio, but the request covers all three permissions.
     */
    private val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            // Throws ClassCastException if the binder is not a RoomService.MyBinder.
            val mLocalBinder = iBinder as RoomService.MyBinder
            mService = mLocalBinder.service
            mIsBound = true
            // Flow collection starts only once the binder arrives. Each reconnect first cancels
            // the collectors of the connection before, so one set stays attached.
            serviceJobs.forEach { it.cancel() }
            serviceJobs.clear()
            handlerServiceData()
        }

        // Android calls this when the service's process is lost, not after unbindService. Only the
        // reference and the flag are reset here.
        override fun onServiceDisconnected(name: ComponentName) {
            mIsBound = false
            mService = null
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Set before super.onCreate and setContentView so the views inflated below pick up
        // AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(bundle)
        setContentView(R.layout.activity_main)
        colorAccent = ContextCompat.getColor(this, R.color.accent)
        colorGray900 = ContextCompat.getColor(this, R.color.gray_900)
        rootView = findViewById(R.id.main_nav_host_fragment)
        bottomNavigationView = findViewById(R.id.bottomNavigationView)
        // Looked up after setContentView because the layout declares this container and the
        // fragment it holds.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
        // The returned Boolean tells the view whether to mark the tapped item selected.
        // onBottomItemSelected returns true for every id, so each tap selects its item.
        bottomNavigationView.setOnItemSelectedListener {
            return@setOnItemSelectedListener onBottomItemSelected(
                it
            )
        }

        // The destination listener is attached before handlerDeepLink may navigate, so a deep-link
        // navigation also updates the bars and the selected tab.
        handlerObserver()
        listenNavigation()
        handlerDeepLink()
    }

    /**
     * Asks for all three permissions in one request when any of them is missing. The outcome
     * returns through onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (!EasyPermissions.hasPermissions(this, *permissions)) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_record_audio_rationale_message),
                REQUEST_CODE_RECORD_AUDIO_PERMISSION,
                *permissions
            )
        }
    }

    private fun handlerDeepLink() {
        intent.extras?.apply {
            var isOpenUrl = false
            this.keySet().forEach { key ->
                if (key == "action" && this@apply[key] == "OPEN_URL") {
                    isOpenUrl = true
                }
            }
            if (isOpenUrl) {
                var actionDataKey: String? = null
                this.keySet().forEach { key ->
                    when (key) {
                        "action_data" -> actionDataKey = key
                    }

                }
                actionDataKey?.let {
                    // A missing or non-String action_data returns from handlerDeepLink entirely.
                    // The JSONObject constructor throws JSONException for text that is not a JSON
                    // object.
                    val actionDataJson = this.getString(it) ?: return
                    val actionData = JSONObject(actionDataJson)
                    // optString never returns null, so url needs no null check before startsWith.
                    val url = actionData.optString("url")

                    if (url.startsWith("http", ignoreCase = true)) {
                        launchUri(this@MainActivity, Uri.parse(url))
                    } else {
                        navHostFragment?.apply {
                            val navController = NavHostFragment.findNavController(this)
                            navController.safeNavigate(Uri.parse(url))
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the view model's result flows while the activity is started. Each collector skips
     * null and does nothing for Loading; Success and Failure drive the bottom-bar badges, toasts
     * or a reload of the home list.
     */
    private fun handlerObserver() {
        viewModel.apply {
            lifecycleScope.launchWhenStarted {
                // This collector is launched on lifecycleScope through launchWhenStarted, while
                // the others use the Flow extension. An unread support count above zero adds the
                // badge, and zero or below removes it.
                this@apply.stateSupportChannel.watch {
                    when (it) {
                        is Result.Success -> {
                            val channel = it.successData
                            if (channel.unread.support > 0) {
                                // No number is set on the badge, so it shows as a dot.
                                bottomNavigationView.getOrCreateBadge(R.id.bottom_support)
                            } else {
                                bottomNavigationView.removeBadge(R.id.bottom_support)
                            }
                        }

                        is Result.Failure -> {
                        }

                        is Result.Loading -> {
                        }
                    }
                }
            }

            stateReject.onEach {
                // Null emissions are skipped before the when.
                if (it == null) return@onEach
                when (it) {
                    is Result.Success -> {
                        // A rejection is only logged; unlike accept and booking, it neither toasts
                        // nor reloads the home list.
                        Timber.d(this@MainActivity.getString(R.string.success))
                    }

                    is Result.Failure -> {
                        val reason = it.reason
                        Timber.d("${reason.errorDesc}(${reason.errorCode})")
                    }

                    is Result.Loading -> {
                    }
                }
            }.launchWhenStarted(this@MainActivity)

            stateAccept.onEach {
                if (it == null) return@onEach
                when (it) {
                    is Result.Success -> {
                        this@MainActivity.toast(this@MainActivity.getString(R.string.success))
                        // The reload happens only if a HomeFragment is currently among the nav
                        // host's children.
                        val homeFragment = getTopicFragment()
                        homeFragment?.loadData()
                    }

                    is Result.Failure -> {
                        val reason = it.reason
                        this@MainActivity.toast("${reason.errorDesc}(${reason.errorCode})")
                    }

                    is Result.Loading -> {
                    }
                }
            }.launchWhenStarted(this@MainActivity)
            stateBooking.onEach {
                if (it == null) return@onEach
                when (it) {
                    is Result.Success -> {
                        this@MainActivity.toast(this@MainActivity.getString(R.string.success))
                        val homeFragment = getTopicFragment()
                        homeFragment?.loadData()
                    }

                    is Result.Failure -> {
                        // Booking reloads the home list after a failure as well as after a
                        // success, then shows the error as description followed by code, for
                        // example Full(409).
                        val reason = it.reason
                        val homeFragment = getTopicFragment()
                        homeFragment?.loadData()
                        this@MainActivity.toast("${reason.errorDesc}(${reason.errorCode})")
                    }

                    is Result.Loading -> {
                    }
                }
            }.launchWhenStarted(this@MainActivity)
            stateNotificationStats.onEach {
                if (it == null) return@onEach
                // Only Success changes the badge: unread_count above zero adds it and zero removes
                // it. Failure and Loading leave the badge as it was.
                if (it is Result.Success) {
                    if (it.successData.unread_count > 0) {
                        bottomNavigationView.getOrCreateBadge(R.id.bottom_notification)
                    } else {
                        bottomNavigationView.removeBadge(R.id.bottom_notification)
                    }
                }
            }.launchWhenStarted(this@MainActivity)
        }
    }

    /**
     * Starts one collector for each service flow, each launched with launchWhenResumed and
     * recorded in serviceJobs so the next connection can cancel it. roomStateFlow decides
     * navigation. The other four flows only pass values to a RoomFragment, and a value is dropped
     * when no RoomFragment is present. Nothing starts while mService is null.
     */
    private fun handlerServiceData() {
        mService?.roomStateFlow?.apply {
            onEach { roomState ->
                Timber.i("RoomState: $roomState")
                // Both calling states open CallingActivity with their RoomCalling. Pending and
                // Running either navigate to the room screen with the state as the room_state
                // argument, or update the RoomFragment already present, so repeated Running
                // emissions do not stack room screens. Closed ends the room on screen, and any
                // other state returns home only while a RoomFragment is present.
                when (roomState) {
                    is RoomState.CallingSchedule -> {
                        CallingActivity.start(this@MainActivity, roomState.roomCalling)
                    }

                    is RoomState.CallingToJoin -> {
                        CallingActivity.start(this@MainActivity, roomState.roomCalling)
                    }

                    is RoomState.Pending, is RoomState.Running -> {
                        if (isInRoom().not()) {
                            Timber.i("Running: notInRoom navigate")
                            // bundleOf accepts only types a Bundle can hold, so RoomState must be
                            // Parcelable or Serializable; any other type throws
                            // IllegalArgumentException.
                            val bundle = bundleOf(
                                "room_state" to roomState
                            )
                            navHostFragment?.apply {
                                val navController = NavHostFragment.findNavController(this)
                                navController.navigate(
                                    R.id.action_global_to_room,
                                    bundle
                                )
                            }
                        } else {
                            Timber.i("Running: InRoom updateState")
                            getRoomFragment()?.run {
                                updateState(roomState)
                            } ?: Timber.i("Running:  InRoom updateState getRoomFragment() null")
                        }
                    }

                    is RoomState.Closed -> {
                        //room closed
                        getRoomFragment()?.onRoomEnded()
                    }

                    else -> {
                        // Without a RoomFragment present, these states cause no navigation.
                        if (isInRoom())
                            navHostFragment?.apply {
                                val navController = NavHostFragment.findNavController(this)
                                navController.navigate(R.id.action_global_to_homeFragment)
                            }
                    }
                }
            }.launchWhenResumed(this@MainActivity).also { serviceJobs += it }
        }
        mService?.timelessRoomRunning?.apply {
            onEach {
                // Null values are skipped, and the rest reach the room screen converted with
                // toInt.
                if (it == null) return@onEach
                getRoomFragment()?.timerRoomRunning(it.toInt())
            }.launchWhenResumed(this@MainActivity).also { serviceJobs += it }
        }
        // Listener count, mic state and network quality are forwarded as they arrive, and each
        // value is dropped when no RoomFragment is present.
        mService?.listenerCount?.apply {
            onEach {
                getRoomFragment()?.listenerCount(it)
            }.launchWhenResumed(this@MainActivity).also { serviceJobs += it }
        }
        mService?.micMuted?.apply {
            onEach {
                getRoomFragment()?.micOFF(it)
            }.launchWhenResumed(this@MainActivity).also { serviceJobs += it }
        }
        mService?.agoraNetQuality?.apply {
            onEach {
                getRoomFragment()?.connectionQuality(it)
            }.launchWhenResumed(this@MainActivity).also { serviceJobs += it }
        }
    }

    /**
     * Returns true when at least one child fragment of the nav host is a RoomFragment. A null
     * host, a null list or an empty list gives false.
     */
    private fun isInRoom(): Boolean {
        val listFragment = navHostFragment?.childFragmentManager?.fragments
        var size = 0
        if (navHostFragment != null && listFragment != null && listFragment.isNotEmpty()) {
            size = listFragment.count { it is RoomFragment }
        }
        return size > 0
    }

    /**
     * Handles each destination change in two passes: the first picks the system bar colors, the
     * second the bottom-bar item. Only the five tab destinations show the bar, and every other
     * destination hides it. Example: entering roomFragment gives a gray status bar, a white
     * navigation bar and a hidden bottom bar.
     */
    private fun listenNavigation() {
        navHostFragment?.apply {
            val navController = this.findNavController()
            navController.addOnDestinationChangedListener { _, destination, _ ->
                Timber.d("OnDestinationChangedListener ${destination.label} ${destination.navigatorName}")
                when (destination.id) {
                    R.id.splashFragment -> {
                        this@MainActivity.window.statusBarColor = colorAccent
                        this@MainActivity.window.navigationBarColor = colorAccent
                    }

                    R.id.roomFragment -> {
                        this@MainActivity.window.statusBarColor = colorGray900
                        this@MainActivity.window.navigationBarColor = Color.WHITE
                    }

                    else -> {
                        // Outside splash and room, a RoomFragment still held by the nav host
                        // changes the choice. A destination with the fragment navigator gets
                        // transparent bars, while other navigator types, such as dialog, keep the
                        // room colors.
                        if (getRoomFragment() != null) {
                            if (destination.navigatorName == "fragment") {
                                this@MainActivity.window.statusBarColor = Color.TRANSPARENT
                                this@MainActivity.window.navigationBarColor = Color.TRANSPARENT
                            } else {
                                this@MainActivity.window.statusBarColor = colorGray900
                                this@MainActivity.window.navigationBarColor = Color.WHITE
                            }
                        } else {
                            this@MainActivity.window.statusBarColor = Color.TRANSPARENT
                            this@MainActivity.window.navigationBarColor = Color.TRANSPARENT
                        }
                    }
                }
                when (destination.id) {
                    R.id.accountFragment -> {
                        bottomAccountChecked()
                    }

                    R.id.homeFragment -> {
                        bottomTopicChecked()
                    }

                    R.id.incomeFragment -> {
                        bottomIncomeChecked()
                    }

                    R.id.notificationFragment -> {
                        bottomNotiChecked()
                    }

                    R.id.supportFragment -> {
                        bottomSupportChecked()
                    }

                    else -> {
                        bottomNavigationView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Tapping the tab that is already current returns early, so no second copy of the destination
     * is pushed. Returning true in both cases keeps the item selected. The other open methods
     * follow the same pattern.
     */
    private fun openAccountScreen(): Boolean {
        val currentDestination =
            navHostFragment?.findNavController()?.currentDestination
        if (currentDestination?.id == R.id.accountFragment) return true
        navHostFragment?.apply {
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(R.id.action_global_to_account)
        }
        return true
    }

    private fun openIncome(): Boolean {
        val currentDestination =
            navHostFragment?.findNavController()?.currentDestination
        if (currentDestination?.id == R.id.incomeFragment) return true
        navHostFragment?.apply {
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(R.id.action_global_to_income)
        }
        return true
    }

    private fun openNotification(): Boolean {
        val currentDestination =
            navHostFragment?.findNavController()?.currentDestination
        if (currentDestination?.id == R.id.notificationFragment) return true
        navHostFragment?.apply {
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(R.id.action_global_to_notificationFragment)
        }
        // Runs only when the tap navigates; the early return skips it when this tab is already
        // current.
        viewModel.clearNotificationUnread()
        return true
    }

    private fun openSupport(): Boolean {
        val currentDestination =
            navHostFragment?.findNavController()?.currentDestination
        if (currentDestination?.id == R.id.supportFragment) return true
        navHostFragment?.apply {
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(R.id.action_global_to_supportFragment)
        }
        // As with notifications, the support unread count is cleared only on a tap that navigates.
        viewModel.clearSupportUnread()
        return true
    }


    private fun openTopicScreen(): Boolean {
        val currentDestination =
            navHostFragment?.findNavController()?.currentDestination
        if (currentDestination?.id == R.id.homeFragment) return true
        navHostFragment?.apply {
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(R.id.action_global_to_homeFragment)
        }
        return true
    }

    /**
     * Shows a custom Alerter banner for a scheduled call and hides any banner already showing
     * first. The title is filled with the topic title, the start hour and a month-day date
     * formatted in US English. The background and OK text colors use accent for isTalk12 calls and
     * primary for all other calls.
     */
    private fun showConfirmRoomSchedule(calling: RoomCalling) {
        if (Alerter.isShowing) {
            Alerter.hide()
        }
        Alerter.create(this@MainActivity, R.layout.dialog_confirm_room_schedule).apply {
            setBackgroundColorRes(if (calling.isTalk12()) R.color.accent else R.color.primary)
            this.getLayoutContainer()?.findViewById<TextView?>(R.id.title)?.apply {
                text = getString(
                    R.string.schedule_confirm_title,
                    calling.topic_title,
                    calling.topic_start_at?.let { DateTimeHelper.getEpochTimeToHour(it.toInt()) },
                    calling.topic_start_at?.let {
                        DateTimeHelper.getTimeByFormat(
                            it,
                            "MMMM dd", Locale.US
                        )
                    }
                )
            }
            this.getLayoutContainer()?.findViewById<MaterialButton>(R.id.button_ok)?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        this@MainActivity,
                        if (calling.isTalk12()) R.color.accent else R.color.primary
                    )
                )
                setOnClickListener {
                    acceptRoomSchedule(calling, it)
                }
            }
            this.getLayoutContainer()?.findViewById<View?>(R.id.button_cancel)?.apply {
                setOnClickListener {
                    rejectRoomSchedule(calling, it)
                }
            }
            enableSwipeToDismiss()
            // expired_in is taken as seconds: the banner hides itself after that many seconds, so
            // 30 gives 30000 ms. Swiping it away calls neither accept nor reject.
            setDuration(calling.expired_in * 1000L)
            show()
        }
    }

    /**
     * Sends the rejection for this calling id and hides the banner without waiting for the result.
     */
    private fun rejectRoomSchedule(calling: RoomCalling, view: View) {
        viewModel.rejectBookingRoom(calling.id)
        Alerter.hide()
    }

    /**
     * Sends the acceptance for this calling id and hides the banner without waiting for the
     * result.
     */
    private fun acceptRoomSchedule(calling: RoomCalling, view: View) {
        viewModel.acceptBookingRoom(calling.id)
        Alerter.hide()
    }

    /**
     * Builds the same banner as showConfirmRoomSchedule, but its buttons call the random booking
     * actions. setDismissible(false) is applied to the alert view while swipe-to-dismiss stays
     * enabled.
     */
    private fun showConfirmRoomScheduleRandom(calling: RoomCalling) {
        if (Alerter.isShowing) {
            Alerter.hide()
        }
        Alerter.create(this@MainActivity, R.layout.dialog_confirm_room_schedule).apply {
            setBackgroundColorRes(if (calling.isTalk12()) R.color.accent else R.color.primary)
            this.getLayoutContainer()?.findViewById<TextView?>(R.id.title)?.apply {
                text = getString(
                    R.string.schedule_confirm_title,
                    calling.topic_title,
                    calling.topic_start_at?.let { DateTimeHelper.getEpochTimeToHour(it.toInt()) },
                    calling.topic_start_at?.let {
                        DateTimeHelper.getTimeByFormat(
                            it,
                            "MMMM dd", Locale.US
                        )
                    }
                )
            }
            this.getLayoutContainer()?.findViewById<MaterialButton>(R.id.button_ok)?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        this@MainActivity,
                        if (calling.isTalk12()) R.color.accent else R.color.primary
                    )
                )
                setOnClickListener {
                    acceptRoomScheduleRandom(calling, it)
                }
            }
            this.getLayoutContainer()?.findViewById<View?>(R.id.button_cancel)?.apply {
                setOnClickListener {
                    rejectRoomScheduleRandom(calling, it)
                }
            }
            enableSwipeToDismiss()
            alert?.setDismissible(false)
            setDuration(calling.expired_in * 1000L)
            show()
        }
    }

    private fun rejectRoomScheduleRandom(calling: RoomCalling, view: View) {
        viewModel.rejectRoomBookingRandom(calling.id)
        Alerter.hide()
    }

    private fun acceptRoomScheduleRandom(calling: RoomCalling, view: View) {
        viewModel.acceptRoomBookingRandom(calling.id)
        Alerter.hide()
    }

    /**
     * Called by the network monitor while this activity is registered, which lasts from onStart to
     * onStop. NONE shows a yellow banner with a progress bar, infinite duration and no dismissal,
     * whose click shield takes touches. Any other state hides whatever banner is showing,
     * including a schedule confirmation, and refreshes the channel summary.
     */
    @NetworkMonitor
    fun onNetWorkStateChange(networkState: NetworkState) {
        Timber.i("onNetWorkStateChange  networkState = $networkState")
        when (networkState) {
            NetworkState.NONE -> {
                Alerter.create(this, R.layout.alerter_alert_default_layout).apply {
                    alert?.setText("connecting to server...")
                    this.setBackgroundColorRes(R.color.yellow)
                    alert?.showIcon(false)
                    alert?.setEnableInfiniteDuration(true)
                    alert?.setEnableProgress(true)
                    alert?.let { shownAlert ->
                        // Blocks touches on the screen behind the alert
                        val clickShield: FrameLayout = shownAlert.findViewById(R.id.flClickShield)
                        clickShield.isClickable = true
                    }
                    alert?.setDismissible(false)
                    show()
                }
            }

            else -> {
                if (Alerter.isShowing) {
                    Alerter.hide()
                }
                viewModel.getChannelSummary()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result to EasyPermissions makes it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * Every denial opens the app-settings dialog, which carries request code 300.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        AppSettingsDialog.Builder(this)
            .setPositiveButton(getString(R.string.action_open_setting))
            .setRequestCode(REQUEST_CODE_RECORD_AUDIO_PERMISSION_RATIONALE)
            .build().show()
    }

    /**
     * BIND_AUTO_CREATE creates the service when it is not yet running. onServiceConnected on
     * serviceConnection then starts the flow collectors.
     */
    private fun bindService() {
        Intent(this, RoomService::class.java).also { intent ->
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Each of these marks one tab and shows the bar. Setting isChecked on a menu item does not
     * fire the item-selected listener, so this does not navigate again.
     */
    private fun bottomAccountChecked() {
        bottomNavigationView.menu.findItem(R.id.bottom_user).isChecked = true
        bottomNavigationView.visibility = View.VISIBLE
    }

    private fun bottomIncomeChecked() {
        bottomNavigationView.menu.findItem(R.id.bottom_income).isChecked = true
        bottomNavigationView.visibility = View.VISIBLE
    }

    private fun bottomNotiChecked() {
        bottomNavigationView.menu.findItem(R.id.bottom_notification).isChecked = true
        bottomNavigationView.visibility = View.VISIBLE
    }

    private fun bottomSupportChecked() {
        bottomNavigationView.menu.findItem(R.id.bottom_support).isChecked = true
        bottomNavigationView.visibility = View.VISIBLE
    }

    private fun bottomTopicChecked() {
        bottomNavigationView.menu.findItem(R.id.bottom_topic).isChecked = true
        bottomNavigationView.visibility = View.VISIBLE
        // Runs every time home becomes the destination, so missing permissions are requested again
        // on each return.
        checkPermission()
    }

    /**
     * Each of these three getters returns the first child fragment of its type in the nav host, or
     * null when the host or such a fragment is absent.
     */
    private fun getRatingFragment(): RatingUserFragment? {
        return navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<RatingUserFragment>()
            ?.firstOrNull()
    }

    private fun getRoomFragment(): RoomFragment? {
        return navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<RoomFragment>()
            ?.firstOrNull()
    }

    private fun getTopicFragment(): HomeFragment? {
        return navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()
            ?.firstOrNull()
    }

    private fun onBottomItemSelected(it: MenuItem): Boolean {
        return when (it.itemId) {
            R.id.bottom_income -> openIncome()
            R.id.bottom_notification -> openNotification()
            R.id.bottom_support -> openSupport()
            R.id.bottom_topic -> openTopicScreen()
            R.id.bottom_user -> openAccountScreen()
            else -> true
        }
    }

    override fun onDestroy() {
        // Stops RoomService when the activity is destroyed. Exceptions are printed and swallowed
        // so that super.onDestroy still runs.
        try {
            stopService(Intent(this@MainActivity, RoomService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets handlerDeepLink read the new extras rather than the
        // launch ones.
        setIntent(intent)
        intent?.extras?.apply {
            // A roomCalling extra tells an open rating screen to accept the new room, before any
            // deep link in the same intent is handled.
            if (this.containsKey("roomCalling")) {
                getRatingFragment()?.acceptNewRoom()
            }
        }

        handlerDeepLink()
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the notification stats on every resume; the badge then follows through
        // stateNotificationStats.
        viewModel.notificationStats()
    }

    override fun onStart() {
        super.onStart()
        NetworkMonitorManager.getInstance().register(this)
        Timber.d("onStart")
        val mNotificationManager =
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // This clears the app's notification once the app comes to the foreground.
        mNotificationManager.cancel(FcmMessageService.NOTIFICATION_ID)
        bindService()
        registerEvents()
    }

    /**
     * Undoes each registration made in onStart. The unregister call uses the same MainActivity key
     * that all three register calls use.
     */
    override fun onStop() {
        Timber.d("onStop")
        NetworkMonitorManager.getInstance().unregister(this)
        EventBus.unregister("MainActivity")
        unbindService()
        super.onStop()
    }

    /**
     * Registers three bus handlers under the MainActivity key. A refresh-token failure logs out,
     * navigates to login and shows the failure message, with fixed text when the message is null.
     * Room events go to the bound service and are dropped while none is attached. Mqtt events are
     * parsed according to their event type.
     */
    private fun registerEvents() {
        EventBus.register("MainActivity", getUI(), RefreshTokenFailed::class.java) {
            viewModel.logout()
            navHostFragment?.apply {
                val navController = NavHostFragment.findNavController(this)
                navController.navigate(R.id.action_global_to_loginFragment)
            }
            DialogUtil.message(
                this, this.getString(R.string.ui_common_notice), it.message
                    ?: "Session expired. Please log in again."
            )
        }

        EventBus.register("MainActivity", getUI(), RoomEvent::class.java) {
            Timber.i("event: $it")
            when (it) {
                is RoomEvent.CameraFocus -> {
                    mService?.cameraFocus(it.uid)
                }

                is RoomEvent.RoomStart -> {
                    mService?.roomStart(it.context)
                }

                RoomEvent.CameraPreview -> {
                    mService?.cameraPreviewing()
                }

                RoomEvent.CameraOff -> {
                    mService?.cameraOff()
                }

                RoomEvent.CameraOn -> {
                    mService?.cameraOn()
                }

                RoomEvent.LeaveRoom -> {
                    mService?.leaveRoom()
                }

                RoomEvent.ToggleMic -> {
                    mService?.micToggle()
                }

                RoomEvent.RefreshData -> {
                    mService?.apiCurrentRoom()
                }

                is RoomEvent.MemberEvaluated -> {
                    mService?.onMemberLevelEvaluated(it.listMember)
                }
                else -> {}
            }
        }

        EventBus.register("MainActivity", getUI(), MqttEvent::class.java) {
            it.toString()
            val gson = Gson()

            // message holds the JSON body, and event selects how it is parsed. Gson.fromJson
            // throws JsonSyntaxException on malformed JSON, and it can return null, which the
            // ?.apply calls skip.
            it.message?.apply {
                when (it.event) {
                    MqttEventRegex.SUPPORT_CHAT -> {
                        (gson.fromJson(this, ChatMessage::class.java))?.apply {
                            // Only count unread messages while no support screen is open
                            if (navHostFragment?.childFragmentManager?.fragments?.any { fragment ->
                                    fragment is SupportFragment || fragment is SupportFragmentDialog
                                } != true) {
                                viewModel.updateChannelSummary(this)
                            }
                        }
                    }

                    MqttEventRegex.SCHEDULE_ROOM_CALLING_CONFIRM -> {
                        // Both schedule events parse the same RoomCalling shape; only the banner's
                        // buttons differ.
                        gson.fromJson(this, RoomCalling::class.java)?.apply {
                            showConfirmRoomSchedule(this)
                        }
                    }
                    MqttEventRegex.SCHEDULE_ROOM_CALLING_CONFIRM_RANDOM -> {
                        gson.fromJson(this, RoomCalling::class.java)?.apply {
                            showConfirmRoomScheduleRandom(this)
                        }
                    }
                    MqttEventRegex.UI_BLOCK_CHANGED -> {
                        // This event uses no body; it reloads the home list only while a
                        // HomeFragment is present.
                        getTopicFragment()?.loadData()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 312 tags the permission request made in checkPermission; 300 is passed to the app-settings
     * dialog.
     */
    companion object {
        private const val REQUEST_CODE_RECORD_AUDIO_PERMISSION_RATIONALE = 300
        private const val REQUEST_CODE_RECORD_AUDIO_PERMISSION = 312
    }

    private fun unbindService() {
        // Unbinds only after a connection was reported, then resets the flag so that a second call
        // does nothing; unbindService throws IllegalArgumentException for a connection that is not
        // registered.
        if (mIsBound) {
            unbindService(serviceConnection)
            mIsBound = false
        }
    }
}
