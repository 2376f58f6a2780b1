/*
 * Drives the link to the GNSS receiver as a singleton. connect builds a connection strategy from
 * the ConnectSetting values and starts it, while a daemon sender thread takes queued buffers in
 * FIFO order and writes them through whichever strategy is current. Results pass through the event
 * bus in two steps. A ConnectionStateEvent sets up or releases the receiver SDK and is re-posted
 * as a ConnectStateEvent, which updates the connected flag, the shared connection state, mock
 * location and the algorithm. ReconnectTimer posts RetryConnectEvent to call connect again, and
 * disconnect turns those retries off.
 */
package com.cyroto.gnssserver.queue;

import android.content.Context;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.connection.DeviceType;
import com.cyroto.gnssserver.connection.algorithm.AlgorithmManager;
import com.cyroto.gnssserver.bluetooth.BluetoothConnectionManager;
import com.cyroto.gnssserver.location.LocationProviderManager;
import com.cyroto.gnssserver.serial.SerialPortManager;
import com.cyroto.gnssserver.net.wifi.WifiConnection;
import com.cyroto.gnssserver.diff.DiffManager;
import com.cyroto.gnssserver.receiver.ReceiverManager;
import com.cyroto.gnssserver.connection2.ConnectionStrategy;
import com.cyroto.gnssserver.connection2.StrategyFactory;
import com.cyroto.gnssserver.config.ConnectSetting;
import com.cyroto.gnssserver.device.ConfigManager;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.data.GnssEnums;
import com.cyroto.gnssserver.event.ConnectStateEvent;
import com.cyroto.gnssserver.event.ConnectedEvent;
import com.cyroto.gnssserver.event.ConnectionStateEvent;
import com.cyroto.gnssserver.event.ConnectionStatusEvent;
import com.cyroto.gnssserver.event.DisconnectEvent;
import com.cyroto.gnssserver.event.RetryConnectEvent;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.mocklocation.MockLocationProvider;
import com.cyroto.gnssserver.util.NetworkUtil;

import java.util.Vector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类说明：接收机的通信管理 <br>
 */
public class ConnectManager {

	/**
	 * 当前连接策略
	 */
	private ConnectionStrategy connection;

	/**
	 * 消息发送线程
	 */
	private MessageSendThread sendThread;

	/**
	 * 静态实例
	 */
	private static ConnectManager instance;

	/**
	 * 是否已连接
	 */
	private boolean connected = false;

	/**
	 * 单例模式
	 */
	public static ConnectManager getInstance() {
		// Double-checked creation; the first call also starts the sender thread, the reconnect
		// timer and the bus registration in the constructor.
		if (instance == null) {
			synchronized (ConnectManager.class) {
				if (instance == null) {
					instance = new ConnectManager();
				}
			}
		}
		return instance;
	}

	public boolean isConnected() {
		// Set only by the ConnectStateEvent handler, so it can lag behind the shared
		// ConnectSetting state until that event is delivered.
		return connected;
	}

	/**
	 * private construct
	 */
	private ConnectManager() {

		// sendThread is null in a fresh instance, so a new thread is always created here and
		// started as a daemon, which keeps it from holding the process open.
		if (this.sendThread == null || !this.sendThread.isAlive()) {
			this.sendThread = new MessageSendThread("---The Thread Send message to Receiver---");
		}
		if (this.sendThread != null) {
			this.sendThread.setDaemon(true);
			this.sendThread.start();
		}

		//重连
		ReconnectTimer.getInstance();

		// Registration comes last, so the subscriber methods get no events before the sender
		// thread and timer exist.
		GnssToolApp.BUS.register(this);
	}


	/**
	 * 功能描述：连接接收机
	 */
	public boolean connect(Context context) {
		boolean result = false;

		try {
			LogWrapper.e("ConnectManager：start connect");

			// The previous strategy is stopped before a new one is built, so a retry never leaves
			// two strategies running.
			if (this.connection != null) {
				this.connection.stop();
				this.connection = null;
			}

			// Each early exit posts ConnectionStateEvent(false), which the handler below turns
			// into a disconnected ConnectStateEvent for listeners.
			if (!ConfigManager.getInstance().isEnabled()) {
				GnssToolApp.BUS.post(new ConnectionStateEvent(false));
				return false;
			}

			//获取device的信息
			DeviceInfo deviceInfo = ConnectSetting.getDeviceInfo();
			if (deviceInfo == null) {
				GnssToolApp.BUS.post(new ConnectionStateEvent(false));
				return false;
			}

			// The strategy is chosen from the saved connection way and device. configurePort then
			// sets the Wi-Fi port or the serial baud rate and path, and the state becomes
			// CONNECTING before start(). The result is start()'s return value, or false if
			// anything throws.
			this.connection = StrategyFactory.create(ConnectSetting.getConnectionType(), ConnectSetting.getDeviceInfo());
			if (this.connection == null) {
				GnssToolApp.BUS.post(new ConnectionStateEvent(false));
				return false;
			}

			/**
			 * 设置连接端口
			 */
			configurePort(deviceInfo, ConnectSetting.getConnectionType());

			/**
			 * 设置当前状态为正在连接中
			 */
			ConnectSetting.setConnectionState(GnssEnums.ConnectionState.CONNECTING);

			/**
			 * 执行连接接收机操作
			 */
			result = this.connection != null && this.connection.start(context);

		} catch (Exception e) {
			LogWrapper.printException(e);
		}

		return result;
	}

	/**
	 * 数据发送线程
	 */
	class MessageSendThread extends Thread {

		/**
		 * 消息队列
		 */
		final Vector<ByteBuffer> messages = new Vector<>();
		/**
		 * Nothing resets this flag, so the loop ends only on interruption or an escaping
		 * exception.
		 */
		private boolean running = true;

		/**
		 * 线程名称指定
		 */
		public MessageSendThread(String name) {
			super(name);
		}

		/**
		 * Sums the byte lengths under the queue lock, so the total reflects one consistent
		 * snapshot of the queue.
		 */
		public long getPendingBytes() {
			synchronized (this.messages) {
				long size = 0;
				for (ByteBuffer buffer : this.messages) {
					size += buffer.buffer.length;
				}

				return size;
			}
		}


		/**
		 * 添加到消息队列
		 */
		public void enqueue(ByteBuffer buffer) {
			// Appends at the tail and wakes the sender if it is waiting on an empty queue.
			synchronized (this.messages) {
				int size = this.messages.size();
				this.messages.add(size, buffer);  //添加到队尾
				this.messages.notify();
			}
		}


		/**
		 * 数据发送
		 */
		@Override
		public void run() {

			try {
				super.run();

				long lastMessageTime = 0;
				while (this.running) {

					//线程被中断，则跳出循环
					if (Thread.interrupted()) {
						break;
					}

					// While connected, the link check runs on every pass, about every 50 ms when
					// idle, and it may call doDisconnect from this thread.
					if (ConnectSetting.getConnectionState() == GnssEnums.ConnectionState.CONNECTTIONSUC) {
						checkConnectionPort();
					}

					ByteBuffer msg;
					synchronized (this.messages) {
						//队列为空时等待新消息
						if (this.messages.size() <= 0) {
							try {
								// Bounded wait: it returns after 50 ms even without a notify, so
								// the loop still re-checks interruption and the link.
								this.messages.wait(50);
							} catch (InterruptedException e) {
								LogWrapper.printException(e);
							}

							continue;
						}
						// The oldest buffer is taken inside the lock, so enqueue and clearQueue
						// cannot interleave with the removal.
						msg = this.messages.remove(0);
					}

					if (msg == null) {
						continue;
					}

					//发送消息
					// Read once: a disconnect on another thread may clear the field meanwhile.
					ConnectionStrategy strategy = connection;
					// With no current strategy the message is dropped, not requeued.
					if (strategy != null) {
						strategy.write(msg);
					}

					//睡眠时间，防止过于频繁发送
					if (msg.pauseMillis > 0) {
						// pauseMillis is the pause after this write. For example,
						// 200 holds the next message back 200 ms, and zero or less falls
						// back to 50 ms.
						try {
							Thread.sleep(msg.pauseMillis);
						} catch (InterruptedException e) {
							e.printStackTrace();
							LogWrapper.printException(e);
						}
					} else {
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
							LogWrapper.printException(e);
						}
					}

					long current = System.currentTimeMillis();
					if (current - lastMessageTime < 5000) {
						continue;
					}

					lastMessageTime = System.currentTimeMillis();
				}

			} catch (Exception e) {
				LogWrapper.printException(e);
			}
		}
	}

	/**
	 * 停止连接接收机
	 */
	public void disconnect() {
		// Retries are turned off first, so an intentional disconnect is not followed by automatic
		// reconnects; doDisconnect alone, as the link check uses it, leaves them armed.
		ReconnectTimer.getInstance().disableReconnect();
		doDisconnect();

	}

	/**
	 * 执行停止连接接收机的操作
	 */
	private void doDisconnect() {
		try {
			LogWrapper.e("ConnectManager：disConnecting");
			// The state drops to UNCONNECT first, which also stops the sender thread's link checks
			// on its next pass.
			ConnectSetting.setConnectionState(GnssEnums.ConnectionState.UNCONNECT);

			MockLocationProvider.getInstance().closeMockProvider();


			if (this.connection != null) {

				//停止连接
				this.connection.stop();
				this.connection = null;
			}

			// This event leads to ConnectStateEvent(false), whose handler logs out of differential
			// data, stops the algorithm and posts DisconnectEvent.
			GnssToolApp.BUS.post(new ConnectionStateEvent(false));
		} catch (Exception e) {
			LogWrapper.printException(e);
		}
	}

	/**
	 * 功能描述：根据不同的连接方式设置端口的设置参数
	 */
	public void configurePort(DeviceInfo deviceInfo, GnssEnums.ConnectionWay way) {

		// Only the Wi-Fi and Android ways push settings into a manager; ways without a case leave
		// every manager untouched.
		switch (way) {
			case CONNECTION_BLUETOOTH:
				deviceInfo.getIsBle();

				break;
			case CONNECTION_WIFI:
				WifiConnection.getInstance().setPort(deviceInfo.getWifiPort());

				break;

			case CONNECTION_ANDROID:
				SerialPortManager.getInstance().setBaudRate(deviceInfo.getBaudrate());
				SerialPortManager.getInstance().setDevicePath(deviceInfo.getPort());
				break;

			case CONNECTION_UNKNOWN:
				break;
		}


	}

	/**
	 * 功能描述：获取当前连接队列中的数目
	 */
	public int getQueueSize() {

		// Returns 0 without a sender thread, whereas getQueueSizeOrMinusOne returns -1 in that
		// case.
		if (this.sendThread != null) {
			return this.sendThread.messages.size();
		}

		return 0;
	}

	/**
	 * 功能描述：清空消息队列
	 */
	public void clearQueue() {
		if (this.sendThread != null) {
			// Vector.clear locks the same monitor the sender uses, so a buffer already taken is
			// still written.
			this.sendThread.messages.clear();
		}
	}


	public int getQueueSizeOrMinusOne() {

		if (sendThread != null) {
			return sendThread.messages.size();
		}
		return -1;

	}


	public long getQueuedBytes() {

		// -1 means there is no sender thread, as distinct from 0 bytes queued.
		if (sendThread != null) {
			return sendThread.getPendingBytes();
		}
		return -1;
	}


	/**
	 *检查设备当前端口是否连接正常
	 */
	void checkConnectionPort() {
		//检查连接是否还正常
		switch (ConnectSetting.getConnectionType()) {
			// A lost link is handled with doDisconnect, not disconnect, so the reconnect timer
			// keeps retrying afterwards.
			case CONNECTION_BLUETOOTH: //蓝牙连接
				if (!BluetoothConnectionManager.getInstance().isConnected()) {
					doDisconnect();
				}
				break;
			case CONNECTION_ANDROID: //通过 Android 原生库连接
				if (!LocationProviderManager.getInstance().isProviderEnabled()) {
					doDisconnect();
					return;
				}
				break;
			case CONNECTION_WIFI: //通过Wifi网络连接
				if (!new NetworkUtil(GnssToolApp.getInstance().getContext()).isNetworkAvailable()) {
					doDisconnect();
					return;
				}
				// An empty SSID, the value before one is set, also counts as a lost Wi-Fi link.
				if (ConnectSetting.emSelectedWifiSsid.getValue() == null ||
						ConnectSetting.emSelectedWifiSsid.getValue().equals("")) {
					doDisconnect();
					return;
				}
				break;
			case CONNECTION_UNKNOWN:
				break;

		}
	}


	public void enqueue(ByteBuffer buffer) {
		// Buffers are dropped silently once the sender thread has died.
		if (this.sendThread != null && this.sendThread.isAlive()) {
			this.sendThread.enqueue(buffer);
		}
	}

	/**
	 * 重连连接
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RetryConnectEvent ev) {
		connect(GnssToolApp.getInstance().getContext());
	}

	/**
	 * 连接结果处理
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEventBackgroundThread(ConnectStateEvent ev) {

		connected = ev.isConnected();

		if (connected) {

			// Retries are re-armed and the state is set to CONNECTTIONSUC before
			// openMockProviderIfReady, because isDeviceReady requires that state.
			ReconnectTimer.getInstance().enableReconnect();
			ConnectSetting.setConnectionState(GnssEnums.ConnectionState.CONNECTTIONSUC);

			openMockProviderIfReady();
			if (AlgorithmManager.getInstance().supports(ConnectSetting.getDeviceInfo())) {
				AlgorithmManager.getInstance().start(ConnectSetting.getDeviceInfo());
			}

			// ConnectedEvent and DisconnectEvent go out on GnssService.BUS, not on the
			// GnssToolApp.BUS used for the internal events.
			GnssService.BUS.post(new ConnectedEvent(ConnectSetting.getConnectionType().getEnglishName()));

		} else {

			ConnectSetting.setConnectionState(GnssEnums.ConnectionState.UNCONNECT);

			// The strategy is also stopped here, so a false result from any source releases it.
			if (this.connection != null) {
				//停止连接
				this.connection.stop();
				this.connection = null;
			}

			DiffManager.getInstance().logout();
			AlgorithmManager.getInstance().stop();
			GnssService.BUS.post(new DisconnectEvent(ConnectSetting.getConnectionType().getEnglishName()));

		}


	}

	/**
	 * 数据就绪时开启模拟位置
	 */
	private void openMockProviderIfReady() {
		if (isDataReady()) {
			MockLocationProvider.getInstance().openMockProvider();
		}
	}

	public boolean isDataReady() {
		return isDeviceReady() && MockLocationProvider.getInstance().isMockAllowed();
	}

	public boolean isDeviceReady() {
		if (ConnectSetting.getConnectionState() != GnssEnums.ConnectionState.CONNECTTIONSUC) {
			return false;
		}

		if (ConnectSetting.getDeviceInfo() == null) {
			return false;
		}

		// For the Android way the device must also use port connection; for example usePortConnect
		// 0 makes this false even while connected.
		if (ConnectSetting.getConnectionType() == GnssEnums.ConnectionWay.CONNECTION_ANDROID) {
			if (ConnectSetting.getDeviceInfo().getUsePortConnect() != 1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 连接状态变化处理
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEventBackgroundThread(ConnectionStateEvent ev) {
		LogWrapper.e("ConnectManager：connect onEvent:" + ev.isConnected());

		//连接演示的数据
		if (ConnectSetting.getConnectionType() == GnssEnums.ConnectionWay.CONNECTION_DEMON) {
			if (ev.isConnected()) {
				ReceiverManager.getInstance().resetReceiverRef();
			}
			GnssToolApp.BUS.post(new ConnectStateEvent(ev.isConnected(), ev.getDetail()));
			return;
		}

		//连接真实接收机
		if (ev.isConnected()) {
			ReceiverManager.getInstance().initSdk(ConnectSetting.getDeviceInfo());

			// For the two RTK protocols no ConnectStateEvent(true) is posted here, so connected
			// stays false until one is posted.
			if (!ConnectSetting.isRtkProtocol()) {
				GnssToolApp.BUS.post(new ConnectStateEvent(ev.isConnected(), ev.getDetail()));  //RTK和SMARTRTK协议不在此处通知
			}

		} else {
			ReceiverManager.getInstance().uninitSdk();
			GnssToolApp.BUS.post(new ConnectStateEvent(ev.isConnected(), ev.getDetail()));
		}
	}

	/**
	 * 当前连接方式的通道状态变化时断开连接
	 */
	public void onConnectionRequest(ConnectionStatusEvent status) {

		// Receiver-type events are ignored; a Bluetooth or Wi-Fi status disconnects only when it
		// matches the current way, and going through disconnect also disables retries.
		if (status.getDeviceType() == DeviceType.RECEIVER) {
			return;
		}

		if ((status.getMode() == ConnectionMode.BLUETOOTH
				&& ConnectSetting.getConnectionType() == GnssEnums.ConnectionWay.CONNECTION_BLUETOOTH)
				|| (status.getMode() == ConnectionMode.WIFI
				&& ConnectSetting.getConnectionType() == GnssEnums.ConnectionWay.CONNECTION_WIFI)
				) {

			disconnect();
		}

	}

}
