/*
 * Robolectric tests that drive the app's device screens end to end against an in-process stub
 * server, reached through `server.store()`. Most tests go through `mainOnTab`, which logs in first
 * when given a user, because a session must exist before `MainActivity` starts. Each test then
 * clicks through screens, picks up the activity each click launched, waits for asynchronous server
 * replies, and asserts on views, toasts, the clipboard and the store's records. The terminal tests
 * depend on the `fact_id` preference being in place before the screens that read it open. The USB
 * test swaps the connection for the `SerialCable` shadow, whose static queues carry bytes between
 * the test and the screen.
 */
package com.cm.engineer51;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;
import android.os.Parcelable;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cm.engineer51.bluetooth.BluetoothActivity;
import com.cm.engineer51.knife.J2xxHyperTerm;
import com.cm.engineer51.knife.factService;
import com.cm.engineer51.knife_net.knife_net_Activity;
import com.cm.engineer51.knife_net.knife_net_list;
import com.cm.engineer51.ui.activity.GodEyeDetailInfoActivity;
import com.cm.engineer51.ui.activity.GodEyeInfoAvitivity;
import com.cm.engineer51.ui.activity.KnifeInfoAvitivity;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.MyDevicesActivity;
import com.cm.engineer51.ui.fragment.MyKnifeListFragment;
import com.cm.engineer51.ui.activity.MainActivity;
import com.cm.engineer51.ui.activity.bangding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.cm.engineer51.utils.PrefUtils;

import stubserver.ServiceOrder;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Devices — RCC binding, the debug terminal, WLAN tunnels, USB/Bluetooth debugging, my devices. */
public class DeviceJobsTest extends AppTestBase {

    /** MainActivity on the given tab, logged in as u (null: a guest). */
    private static MainActivity mainOnTab(User u, int tabId) {
        // With a null user the login step is skipped, so the screen opens as a guest with no
        // session.
        if (u != null) {
            login(u);
        }
        MainActivity main = start(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.tab_group)).check(tabId);
        // Checking a tab queues a fragment transaction; running it now attaches the tab's
        // fragment, so callers can find its buttons right away.
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    // Bind the RCC admin account from the release tab.
    @Test
    public void bindRccAdmin() {
        User u = newUser(3);
        MainActivity main = mainOnTab(u, R.id.tab_release);
        click(main, R.id.bangding);
        // `next` yields the activity that the click just asked to start.
        Activity screen = next(main);
        assertTrue(screen instanceof bangding);
        TextView rcc = screen.findViewById(R.id.rcc);
        // This text only appears after the screen's own lookup of the current binding has
        // answered, and it means nothing is bound yet.
        waitFor(() -> rcc.getText().toString().equals("您尚未绑定51RCC账号"));
        type(screen, R.id.username, "rcc001");
        type(screen, R.id.rcc_set_name, "李工");
        type(screen, R.id.rcc_set_company, "某公司");
        click(screen, R.id.submit);
        // Submitting only opens a confirmation dialog; the binding request goes out after
        // `confirmDialog` accepts it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirmDialog();
        waitFor(screen::isFinishing);
        assertEquals("绑定成功", toast());
        // The stored user's extra map shows which form fields reached the server, e.g. `rcc001`
        // under `rcc_login`.
        assertEquals("rcc001", u.extra.get("rcc_login"));
        assertEquals("李工", u.extra.get("rcc_set_name"));
    }

    /** GET on this machine: status code and body. */
    private static String[] get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        int code = c.getResponseCode();
        // `HttpURLConnection` throws from `getInputStream` on an error status, so from 400 up the
        // error stream is read instead.
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        // The error stream can be null when the reply has no body, which gives an empty string
        // here rather than a failure.
        String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        c.disconnect();
        // The code is returned as text so tests can compare it with strings such as "200".
        return new String[]{String.valueOf(code), body};
    }

    private static int freePort() throws IOException {
        // Port 0 makes the OS choose a free port; the socket closes when the try block ends, so
        // the port can be bound again by the service.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    // Logging in registers the phone as a terminal; factService keeps it online and serves GET /login?id=.
    @Test
    public void loginRegistersTerminal() throws IOException {
        User u = newUser(3);
        MainActivity main = mainOnTab(null, R.id.tab_release);
        click(main, R.id.wlan);
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.phone, u.phone);
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        // The `fact_id` preference fills in once the terminal registration reply has been handled,
        // so waiting on it orders the checks that follow.
        waitFor(() -> !PrefUtils.getPrefString(login, "fact_id", "").isEmpty());
        String factId = PrefUtils.getPrefString(login, "fact_id", "");
        Map<String, Object> fact = server.store().facts.get(factId);
        assertEquals(u.id, fact.get("uid"));
        // This pops the service start that the login requested; the same intent is reused below so
        // the service sees the extras the app gave it.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(factService.class.getName(), started.getComponent().getClassName());

        int port = freePort();
        // The test then queries the service's HTTP endpoint on this port, so the port must be set
        // before the service is created.
        System.setProperty("engineer51.terminal.port", String.valueOf(port));
        // Resetting `online` to 0 makes the wait below prove that the running service reported
        // itself online, not the earlier login.
        fact.put("online", 0);
        // `create` followed by `startCommand(0, 1)` reproduces the calls Android makes on a
        // started service, with no flags and start id 1.
        ServiceController<factService> service = Robolectric.buildService(factService.class, started).create().startCommand(0, 1);
        try {
            // Advancing the main looper by one second of virtual time runs any work the service
            // posted with a delay up to that long.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> Integer.valueOf(1).equals(fact.get("online")));
            // `%20` decodes to a space, so the reply must begin with the id `worker 1` followed
            // directly by `mac:`.
            String[] reply = get("http://127.0.0.1:" + port + "/login?id=worker%201");
            assertEquals("200", reply[0]);
            assertTrue(reply[1], reply[1].startsWith("worker 1mac:"));
            // Without an `id` parameter the endpoint answers 400.
            assertEquals("400", get("http://127.0.0.1:" + port + "/login")[0]);
        } finally {
            // This runs even when an assertion fails: the service is torn down and the port
            // property goes back to "0", so later tests do not reach for this port.
            service.destroy();
            System.setProperty("engineer51.terminal.port", "0");
        }
    }

    /** A terminal registered for u on the server, its id stored as the app's "fact_id" (as logging in leaves it). */
    private static Map<String, Object> registeredTerminal(User u) {
        Map<String, Object> fact = new HashMap<>();
        // The mac is built from the store's next id, so each terminal made here is distinct.
        String id = server.store().nextId("fact");
        fact.put("id", id);
        fact.put("uid", u.id);
        fact.put("mac", "test" + id);
        // Tests keep a reference to this very list, so tunnels that the server adds or removes
        // show up in it directly.
        fact.put("tunnels", new ArrayList<Map<String, Object>>());
        server.store().facts.put(id, fact);
        // The app finds its terminal through this preference, as it would after a real login.
        PrefUtils.setPrefString(RuntimeEnvironment.getApplication(), "fact_id", id);
        return fact;
    }

    /** The row views the activity's list shows now. */
    private static List<View> rows(Activity a) {
        return rows((RecyclerView) a.findViewById(R.id.recycleview));
    }

    private static List<View> rows(RecyclerView rv) {
        // Child views exist only after a measure and layout pass, so the list is laid out at a
        // fixed 1080x1920 before its children are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<View> out = new ArrayList<>();
        // Only rows laid out within that height are children, so a list taller than the screen
        // would be cut short here.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    // WLAN tunnels — add two, copy an address, delete one.
    @Test
    @SuppressWarnings("unchecked")
    public void wlanTunnelsAddCopyDelete() {
        User u = newUser(3);
        Map<String, Object> fact = registeredTerminal(u);
        List<Map<String, Object>> tunnels = (List<Map<String, Object>>) fact.get("tunnels");
        MainActivity main = mainOnTab(u, R.id.tab_release);
        click(main, R.id.wlan);
        // Building the activity from the started intent gives a controller, which the loop below
        // needs for its pause and resume.
        ActivityController<knife_net_list> list = Robolectric.buildActivity(knife_net_list.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        // A terminal with no tunnels shows no rows.
        waitFor(() -> rows(list.get()).isEmpty());

        for (String name : new String[] {"摄像机", "录像机"}) {
            click(list.get(), R.id.add);
            Activity add = next(list.get());
            assertTrue(add instanceof knife_net_Activity);
            type(add, R.id.name, name);
            type(add, R.id.local_ip, "192.168.1.20");
            type(add, R.id.local_port, "8080");
            click(add, R.id.submit);
            waitFor(add::isFinishing);
            assertEquals("添加成功", toast());
            // Cycling through `onPause` and `onResume` stands in for returning from the add
            // screen.
            list.pause().resume();
        }
        assertEquals(2, tunnels.size());
        // The server assigns `remote_port`, and the copied address below is built from it.
        String port = (String) tunnels.get(0).get("remote_port");
        assertEquals("192.168.1.20", tunnels.get(0).get("local_ip"));

        waitFor(() -> rows(list.get()).size() == 2);
        View row = rows(list.get()).get(0);
        assertTrue(visibleTexts(row).contains("摄像机"));
        row.findViewById(R.id.link).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://" + port + ".tunnel.example", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Edit mode shows a selection circle on each row; ticking the first row's circle and
        // pressing delete removes the 摄像机 tunnel.
        click(list.get(), R.id.edit);
        rows(list.get()).get(0).findViewById(R.id.circle).performClick();
        click(list.get(), R.id.delete);
        waitFor(() -> tunnels.size() == 1 && rows(list.get()).size() == 1);
        // Both reloads (the screen's own and del_port's) have answered: the remaining tunnel shows once.
        pause(500);
        assertEquals(1, rows(list.get()).size());
        assertTrue(visibleTexts(rows(list.get()).get(0)).contains("录像机"));
    }

    // A Bluetooth serial debug session from the release tab: pick the paired device, receive and send.
    @Test
    public void bluetoothDebugSession() throws IOException {
        BluetoothDevice knife = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        Shadows.shadowOf(knife).setName("KNIFE-01");
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Only this one device is bonded, so the device list has exactly one entry at position 0.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(knife));
        // `BLUETOOTH_CONNECT` is a runtime permission on recent Android versions, and without it
        // the screen could not read names or connect.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        MainActivity main = mainOnTab(newUser(3), R.id.tab_release);
        click(main, R.id.bluetooth);
        ActivityController<BluetoothActivity> screen = Robolectric.buildActivity(BluetoothActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        Activity bt = screen.get();
        TextView state = bt.findViewById(R.id.state);
        assertEquals("请选择要连接的设备", state.getText().toString());
        ListView devices = bt.findViewById(R.id.device_list);
        // Each entry reads as the name, a newline, then the address.
        assertEquals("KNIFE-01\n00:11:22:33:44:55", devices.getAdapter().getItem(0));
        devices.performItemClick(null, 0, 0);
        waitFor(() -> state.getText().toString().equals("已连接 KNIFE-01"));

        // The activity's private `socket` field is read by reflection so the test can stand at the
        // far end of the connection.
        BluetoothSocket socket = ReflectionHelpers.getField(bt, "socket");
        // Bytes written to the feeder become readable from the socket's input stream, where the
        // screen's reader picks them up.
        Shadows.shadowOf(socket).getInputStreamFeeder().write("READY".getBytes());
        TextView receive = bt.findViewById(R.id.receive);
        waitFor(() -> receive.getText().toString().equals("READY"));
        type(bt, R.id.send_text, "AT");
        click(bt, R.id.send);
        byte[] sent = new byte[2];
        // Reads the two bytes of "AT" that the screen wrote to the socket.
        Shadows.shadowOf(socket).getOutputStreamSink().read(sent);
        assertEquals("AT", new String(sent));
        screen.destroy();
    }

    /** The far end of the USB cable: bulk IN reads what the device sends, bulk OUT records what it receives. */
    @Implements(UsbDeviceConnection.class)
    public static class SerialCable {
        /**
         * Static so the test and the shadow instance the screen uses share one queue: the test
         * adds packets and the screen's reads take them.
         */
        static final LinkedBlockingQueue<byte[]> fromDevice = new LinkedBlockingQueue<>();
        static final ByteArrayOutputStream toDevice = new ByteArrayOutputStream();

        @Implementation
        protected boolean claimInterface(UsbInterface intf, boolean force) {
            // Claiming the interface always succeeds, so opening the device never fails at this
            // step.
            return true;
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) throws InterruptedException {
            // Writes to an OUT endpoint are appended to `toDevice` and reported as fully sent.
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                toDevice.write(buffer, 0, length);
                return length;
            }
            // An IN read waits up to the caller's timeout for one queued packet; when none arrives
            // it returns 0 bytes, as a timed-out read would.
            byte[] packet = fromDevice.poll(timeout, TimeUnit.MILLISECONDS);
            if (packet == null) {
                return 0;
            }
            // A whole packet is copied per read, e.g. `{0x01, 0x60, 'O', 'K'}` returns 4.
            System.arraycopy(packet, 0, buffer, 0, packet.length);
            return packet.length;
        }
    }

    /** An FTDI serial adapter with one interface holding a bulk IN and a bulk OUT endpoint. */
    private static UsbDevice ftdiAdapter() {
        // Class, subclass and protocol 255 mark the interface as vendor-specific.
        UsbInterface serial = new UsbInterface(0, 0, "serial", 255, 255, 255);
        // Address 0x81 has the direction bit 0x80 set, so it is the IN endpoint; 0x02 is OUT. Both
        // are bulk with 64-byte packets.
        serial.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "config", 0, 50);
        config.setInterfaces(new Parcelable[]{serial});
        // Vendor 0x0403 and product 0x6001 show up on the screen in hex without leading zeros, as
        // `VID:403 PID:6001`.
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0403, 0x6001, 0, 0, 0, "FTDI", "FT232R", "1.0",
                new UsbConfiguration[]{config}, "A100", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "A100";
                    }
                });
    }

    // USB serial debugging from the release tab: the attached FTDI adapter is listed, opened,
    // its modem-status bytes dropped from what it sends, and typed text reaches it.
    @Test
    @Config(shadows = SerialCable.class)
    public void usbSerialDebugSession() {
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // Passing true grants the app permission for the device, so the screen can open it without
        // a prompt.
        Shadows.shadowOf(usb).addOrUpdateUsbDevice(ftdiAdapter(), true);
        MainActivity main = mainOnTab(newUser(3), R.id.tab_release);
        click(main, R.id.s_fast);
        ActivityController<J2xxHyperTerm> screen = Robolectric.buildActivity(J2xxHyperTerm.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        Activity term = screen.get();
        // Sending before the device is opened is refused locally with a toast.
        click(term, R.id.send);
        assertEquals("设备未打开", toast());
        assertEquals("/dev/bus/usb/001/002 VID:403 PID:6001\n", ((TextView) term.findViewById(R.id.device_info)).getText().toString());
        click(term, R.id.open);
        assertEquals("设备已打开", toast());
        // The screen must strip the two leading status bytes of this packet, leaving only "OK" in
        // the receive view.
        SerialCable.fromDevice.add(new byte[]{0x01, 0x60, 'O', 'K'});
        TextView receive = term.findViewById(R.id.receive);
        waitFor(() -> receive.getText().toString().equals("OK"));
        type(term, R.id.send_text, "AT");
        click(term, R.id.send);
        // Everything the screen wrote went through the OUT endpoint into `toDevice`.
        assertEquals("AT", SerialCable.toDevice.toString());
        screen.destroy();
    }

    // My devices from the 我的 tab: the 军刀 the user's expert services ran on, and a 军刀's usage records.
    @Test
    public void myKnifeAndItsUsage() {
        User u = newUser(2);
        ServiceOrder o = new ServiceOrder();
        o.kind = "expert";
        // The order id comes from the store's counter, and the order number is built from it.
        o.id = server.store().nextId("service_order");
        o.uid = u.id;
        o.number = "EX" + o.id;
        // The serial links this order to the 军刀 that the list then shows.
        o.serial = "JD20240001";
        o.money = new BigDecimal("200.00");
        o.status = 4;
        o.isPaid = 1;
        o.createTime = "2024-05-01 10:00:00";
        // `bag` creates the named map on first use; orders are keyed by id.
        server.store().<Map<String, ServiceOrder>>bag("service_orders", LinkedHashMap::new).put(o.id, o);

        MainActivity main = mainOnTab(u, R.id.tab_person);
        click(main, R.id.devices);
        MyDevicesActivity devices = (MyDevicesActivity) next(main);
        MyKnifeListFragment knives = null;
        for (Fragment f : devices.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyKnifeListFragment) {
                knives = (MyKnifeListFragment) f;
            }
        }
        RecyclerView list = knives.getView().findViewById(R.id.recycleview);
        // The row must have texts too, because until the reply arrives the only child is the
        // load-more footer.
        waitFor(() -> rows(list).size() == 1 && !visibleTexts(rows(list).get(0)).isEmpty());
        List<String> texts = visibleTexts(rows(list).get(0));
        // `PN:JD-100` is not set on the order, so it comes from the server's data for this serial.
        assertTrue(texts.toString(), texts.containsAll(List.of("序列号：JD20240001", "PN:JD-100", "¥200.00")));

        rows(list).get(0).performClick();
        Activity usage = next(devices);
        assertTrue(usage instanceof KnifeInfoAvitivity);
        // Usage records are matched by the order number seeded above.
        waitFor(() -> rows(usage).size() == 1 && visibleTexts(rows(usage).get(0)).contains(o.number));
        List<String> record = visibleTexts(rows(usage).get(0));
        assertTrue(record.toString(), record.containsAll(List.of(o.number, "200.00￥", "验收通过")));
    }

    // A 天眼's send log, from the device list to one record (the seed's 天眼 belongs to 13800000001).
    @Test
    public void godEyeSendLog() {
        User owner = server.store().userByPhone("13800000001");
        MainActivity main = mainOnTab(owner, R.id.tab_person);
        click(main, R.id.devices);
        MyDevicesActivity devices = (MyDevicesActivity) next(main);
        ((ViewPager) devices.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The device list is the second page of the view pager, so the 天眼 fragment is found after
        // switching to it.
        Fragment godEyes = devices.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyDevicesActivity.GodEyeListFragment).findFirst().get();
        RecyclerView list = godEyes.getView().findViewById(R.id.recycleview);
        // Until a reply arrives a list holds only its load-more footer: wait for the rows' texts.
        waitFor(() -> rows(list).size() == 1 && visibleTexts(rows(list).get(0)).contains("TY20240001"));
        rows(list).get(0).performClick();
        Activity logs = next(devices);
        assertTrue(logs instanceof GodEyeInfoAvitivity);
        // The seed gives this 天眼 two log records, and the first one is the network alarm opened
        // next.
        waitFor(() -> rows(logs).size() == 2 && visibleTexts(rows(logs).get(0)).contains("网络中断告警"));
        rows(logs).get(0).performClick();
        Activity record = next(logs);
        assertTrue(record instanceof GodEyeDetailInfoActivity);
        TextView status = record.findViewById(R.id.status);
        waitFor(() -> status.getText().toString().equals("发送失败"));
        assertEquals("核心交换机端口G0/1离线，邮件发送失败。", ((TextView) record.findViewById(R.id.message)).getText().toString());
    }

    // An empty account is refused by the screen, an unknown one gets the server's message,
    // and a user already bound changes the binding through edit_rcc_admin_id.
    @Test
    public void rccBindingRules() {
        User u = newUser(3);
        // A preset `rcc_login` makes the screen load as already bound, so submitting goes the
        // change-binding way.
        u.extra.put("rcc_login", "rcc001");
        login(u);
        Activity screen = start(bangding.class, null);
        TextView rcc = screen.findViewById(R.id.rcc);
        waitFor(() -> rcc.getText().toString().equals("您已绑定的51RCC管理员：rcc001"));
        // An empty account is refused on the screen without a server call, so the toast is there
        // at once.
        click(screen, R.id.submit);
        assertEquals("账号不能为空", toast());
        type(screen, R.id.username, "nobody");
        click(screen, R.id.submit);
        // An unknown account does reach the server, so the test waits for its reply.
        waitFor(() -> "RCC账号不存在".equals(toast()));
        type(screen, R.id.username, "rcc001");
        type(screen, R.id.rcc_set_company, "新公司");
        click(screen, R.id.submit);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirmDialog();
        waitFor(() -> "更改绑定成功".equals(toast()));
        assertEquals("新公司", u.extra.get("rcc_set_company"));
    }

    // An incomplete tunnel form is refused by the screen; the server's refusal is shown.
    @Test
    public void addTunnelRules() {
        User u = newUser(3);
        login(u);
        // The `flag` extra carries `999999`, which the server rejects with 设备不存在, as the last wait
        // shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), knife_net_Activity.class).putExtra("flag", "999999");
        Activity add = start(knife_net_Activity.class, intent);
        type(add, R.id.name, "NVR");
        type(add, R.id.local_ip, "192.168.1.30");
        click(add, R.id.submit);
        // With no port filled in, the screen refuses at once and sends nothing.
        assertEquals("请填写完整", toast());
        type(add, R.id.local_port, "554");
        click(add, R.id.submit);
        waitFor(() -> "设备不存在".equals(toast()));
        // After the server's refusal the add screen stays open.
        assertTrue(!add.isFinishing());
    }
}
