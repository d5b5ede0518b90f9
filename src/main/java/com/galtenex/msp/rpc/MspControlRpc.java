/*
 * Implements the MSP control API as a client of a JSON-over-HTTP RPC server, with one inner module
 * class per API area turning method calls into named remote commands on a single RpcHttpJson
 * connection. Most commands go through call_internal, which turns on event polling, checks
 * versions or registers the user when no registration is in place, and retries when the server
 * reports the user registration missing. simpleCall performs one request and maps RPC failures to
 * MSP exceptions and connection events. A daemon thread polls get_events and notifyEvent
 * dispatches each event by name to module listeners; registration success arrives as such an
 * event.
 */
package com.galtenex.msp.rpc;

import com.galtenex.msp.ECacheControlDirective;
import com.galtenex.msp.EServiceType;
import com.galtenex.msp.IContentFile;
import com.galtenex.msp.IMsp3gppStreamingManager;
import com.galtenex.msp.IMspAcquisition;
import com.galtenex.msp.IMspEngine;
import com.galtenex.msp.IMspEsgManager;
import com.galtenex.msp.IMspFileCastingManager;
import com.galtenex.msp.IMspLiveManager;
import com.galtenex.msp.IMspStreamingManager;
import com.galtenex.msp.MspConnectionException;
import com.galtenex.msp.MspControl;
import com.galtenex.msp.MspException;
import com.galtenex.msp.MspInvalidConfigurationException;
import com.galtenex.msp.MspRegistrationParameters;
import com.galtenex.msp.MspServerErrorException;
import com.galtenex.msp.MspServiceErrorException;
import com.galtenex.msp.MspServiceWarningException;
import com.galtenex.msp.MspUserRegistrationMissingException;
import com.galtenex.msp.Schedule;
import com.galtenex.msp.ScheduleFile;
import com.galtenex.msp.ScheduleSession;
import com.galtenex.msp.Service;
import com.galtenex.msp.TimeRange;
import com.galtenex.msp.event.acquisition.AcquisitionErrorEvent;
import com.galtenex.msp.event.acquisition.AcquisitionEvent;
import com.galtenex.msp.event.acquisition.AcquisitionProgressEvent;
import com.galtenex.msp.event.acquisition.EAcquisitionErrorCause;
import com.galtenex.msp.event.acquisition.EAcquisitionEventType;
import com.galtenex.msp.event.acquisition.EMetadataEventType;
import com.galtenex.msp.event.acquisition.MetadataEvent;
import com.galtenex.msp.event.bootstrap.BootstrapEvent;
import com.galtenex.msp.event.bootstrap.BootstrapFailureEvent;
import com.galtenex.msp.event.bootstrap.EBootstrapEventType;
import com.galtenex.msp.event.bootstrap.EBootstrapFailureCause;
import com.galtenex.msp.event.connection.ConnectionEvent;
import com.galtenex.msp.event.connection.DisconnectionEvent;
import com.galtenex.msp.event.connection.EDisconnectionCause;
import com.galtenex.msp.event.connection.ProtocolErrorEvent;
import com.galtenex.msp.event.engine.EngineSoftwareUpdateEvent;
import com.galtenex.msp.event.modem.EModemEventType;
import com.galtenex.msp.event.modem.ModemEvent;
import com.galtenex.msp.event.modem.ModemTypeEvent;
import com.galtenex.msp.event.registration.ERegistrationEventType;
import com.galtenex.msp.event.registration.RegistrationErrorEvent;
import com.galtenex.msp.event.registration.RegistrationEvent;
import com.galtenex.msp.event.service.AppServiceDescription;
import com.galtenex.msp.event.service.EFileCastingFailCause;
import com.galtenex.msp.event.service.EServiceFileCastEventType;
import com.galtenex.msp.event.service.EServiceLiveEventType;
import com.galtenex.msp.event.service.EServiceStreamingEventType;
import com.galtenex.msp.event.service.EServiceTransmissionMode;
import com.galtenex.msp.event.service.ESessionStopCause;
import com.galtenex.msp.event.service.Service3gppStreamingEvent;
import com.galtenex.msp.event.service.Service3gppStreamingOpenedEvent;
import com.galtenex.msp.event.service.ServiceAvailabilityChangeEvent;
import com.galtenex.msp.event.service.ServiceFileCastEvent;
import com.galtenex.msp.event.service.ServiceFileDownloadFailEvent;
import com.galtenex.msp.event.service.ServiceFileDownloadProgressEvent;
import com.galtenex.msp.event.service.ServiceFileDownloadStopEvent;
import com.galtenex.msp.event.service.ServiceLiveBadPresentationEvent;
import com.galtenex.msp.event.service.ServiceLiveCloseEvent;
import com.galtenex.msp.event.service.ServiceLiveEvent;
import com.galtenex.msp.event.service.ServiceLiveMpdReadyEvent;
import com.galtenex.msp.event.service.ServiceLiveReadyEvent;
import com.galtenex.msp.event.service.ServiceLiveServiceQualityIndicationEvent;
import com.galtenex.msp.event.service.ServiceLiveTransmissionModeEvent;
import com.galtenex.msp.event.service.ServiceStreamingEvent;
import com.galtenex.msp.event.service.ServiceStreamingOpenedEvent;
import com.galtenex.msp.event.signal.BLERInformation;
import com.galtenex.msp.event.signal.BSSIInformation;
import com.galtenex.msp.event.signal.CellInfoEvent;
import com.galtenex.msp.event.signal.ESignalCoverageState;
import com.galtenex.msp.event.signal.ESignalInformationType;
import com.galtenex.msp.event.signal.RSRPInformation;
import com.galtenex.msp.event.signal.RSRQInformation;
import com.galtenex.msp.event.signal.RSSIInformation;
import com.galtenex.msp.event.signal.SAIListEvent;
import com.galtenex.msp.event.signal.SNRInformation;
import com.galtenex.msp.event.signal.SignalCoverageEvent;
import com.galtenex.msp.event.signal.SignalInformation;
import com.galtenex.msp.event.signal.SignalInformationEvent;
import com.galtenex.msp.event.signal.SignalStrengthEvent;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * RPC version of MSP control
 *
 */
public class MspControlRpc extends MspControl implements IConnectionStatusNotify {

	/*
	 * Current client version information
	 * to compare with server version
	 */
	
	private static final String EWMSP_EM_SOFTWARE_VERSION_STRING = "1.10.2c-SYMETIA-FR15";
	
	private static final int EWMSP_EM_VERSION_MAJOR = 1;
	private static final int EWMSP_EM_VERSION_MINOR = 10;
	private static final int EWMSP_EM_VERSION_REVISION = 2;
	private static final String EWMSP_EM_VERSION_LETTER = "c-SYMETIA-FR15";
	
	private static final int MSP_RPC_PROTOCOL_VERSION_NUMBER = 21;
	private static final String MSP_RPC_PROTOCOL_VERSION_TYPE = "";
	/**
	 * The server's reported protocol string is compared to this exactly by checkProtocolVersion,
	 * so changing the number or type constant changes which servers are accepted outside
	 * compatible mode.
	 */
	private static final String MSP_RPC_PROTOCOL_VERSION_STRING = "Galtenex:MSP:" + MSP_RPC_PROTOCOL_VERSION_NUMBER + ":" + MSP_RPC_PROTOCOL_VERSION_TYPE;
	
	private static final int MISSION_CRITICAL_FLAG = 1;
	private static final int RTP_STREAMING_FLAG = 0;
	
	/**
	 * Specifies the server URL. Example: http://machine:56785/msp
	 */
	public static final String PROPERTY_SERVER_URL = "com.galtenex.msp.rpc.server_url";
	/**
	 * Specifies the event polling period in milliseconds
	 */
	public static final String PROPERTY_EVENT_POLL_PERIOD = "com.galtenex.msp.rpc.event_poll_period";
	
	/**
	 * Listener of registration made internally by RPC implementation
	 *
	 */
	 public static interface IImplicitRegistrationListener {
		/**
		 * Called before registration call
		 * @param reason Reason of this registration
		 */
		void registrationCallStarting(ERegistrationReason reason);
	}
	
	/**
	 * Public and unsynchronized; when set, registrationCall invokes it right before every
	 * register_user request, passing the reason recorded in registration_reason.
	 */
	public IImplicitRegistrationListener implicit_registration_listener;
	
	/**
	 * Static, so enabling compatible mode affects every MspControlRpc instance in the JVM, and
	 * nothing in this class turns it back off.
	 */
	private static boolean compatible_mode = false;
	
	/**
	 * Use compatible mode: user can change protocol version.
	 * Invalid client requests are detected
	 * but invalid server responses (other than missing values) and
	 * invalid server events are ignored.
	 */
	public static void useCompatibleMode() {
		// Once set, a version mismatch only prints a warning, unknown version fields and unknown
		// events are tolerated, and malformed event payloads no longer produce protocol error
		// events.
		compatible_mode = true;
	}
	
	/**
	 * NONE makes the next call_internal pass check versions or register; close, failed
	 * registration and a missing-registration reply all return the state here.
	 */
	private static final int REGISTRATION_NONE = 0;
	/**
	 * Set by registerCall just before register_user is sent; it stays here until a registration
	 * event or an error moves it on.
	 */
	private static final int REGISTRATION_IN_PROGRESS = 1;
	/**
	 * Set only by setRegistrationResult(null), that is when the server delivers a
	 * registration_success event.
	 */
	private static final int REGISTRATION_SUCCESS = 2;
	
	/**
	 * Accepts any Number, so an Integer sent by the server for a time or size value widens to
	 * long; any other non-null type reaches the Long cast and throws ClassCastException.
	 */
	private static long getLong(final Object obj) {
		if (obj instanceof Number)
			return ((Number) obj).longValue();
		return (Long) obj;
	}
	
	/**
	 * Engine module: lifecycle commands, connection setup and teardown, registration parameters,
	 * timeouts and server time, all routed through the outer client.
	 */
	class MspModuleEngineRpc extends MspModuleEngine
	implements IMspEngine {

		@Override
		public void start() throws MspException {
			// No translator is given, so the server's reply value is discarded and only errors
			// reach the caller as MspException.
			call("Start eMBMS", "start");
		}

		@Override
		public void stop() throws MspException {
			call("Stop eMBMS", "stop");
		}

		@Override
		protected boolean setServer(final URL server) {
			// Delegates to the outer method so the server change is made while holding the
			// msp_connection monitor.
			return MspControlRpc.this.setServer(server);
		}

		@Override
		public void connect(final URL msp_server_url,
				final MspRegistrationParameters registration_parameters)
		throws MspException {
			// Stores the server URL and registration parameters before any request, so the
			// following call already targets the new server.
			setConnectionInformation(msp_server_url,
					registration_parameters);
			try {
				// With null message and command, call_internal only enables polling and, when
				// nothing is registered, runs checkVersion; it sends no command and returns null.
				call(ERegistrationNeed.NO_REGISTRATION, (String) null, (String) null);
			} catch (final MspConnectionException e) {
				// A connection failure is swallowed while polling is still enabled: the poll
				// thread keeps retrying, and its first successful request fires the connected
				// event. It is rethrown only if something turned polling off meanwhile.
				synchronized (lock) {
					if (!poll_event_enabled) {
						throw e;
					}
				}
			}
		}

		@Override
		public void disconnect() throws MspException {
			// Holding the connection monitor keeps disconnect from interleaving with a call in
			// progress on another thread.
			synchronized (msp_connection) {
				if (!msp_connection.isClosed()) {
					// Polling is stopped before the close so the poll thread does not immediately
					// reconnect through get_events.
					setPollEventEnabled(false);
					// Clearing the parameters makes any later command that needs registration fail
					// in registerCall with MspUserRegistrationMissingException until new
					// parameters are supplied.
					reg_parameters = null;
					// close resets the registration state and fires the disconnected event with
					// the client cause if the client was marked connected.
					close(msp_connection.getServerUrl(),
							EDisconnectionCause.CONNECTION_CLOSED_BY_CLIENT);
				}
			}
		}

		@Override
		public MspRegistrationParameters unregisterServiceClasses(
				final String[] service_class_types) throws MspException {
			// Updates the stored parameters and, when registered, tells the server; see
			// unregisterServiceClassesInternal.
			return unregisterServiceClassesInternal(service_class_types);
		}
		
		/**
		 * Returns true only for non-null parameters that differ, by equals, from the stored ones;
		 * identical or null parameters leave registration untouched.
		 */
		@Override
		protected boolean setRegistrationInformation(
				final MspRegistrationParameters parameters) {
			if (parameters != null) {
				if (parameters.equals(reg_parameters)) {
					return false;
				}
				reg_parameters = parameters;
				// Resetting to NONE makes the next call_internal pass send register_user again
				// with the new parameters.
				registration_state = REGISTRATION_NONE;
				// FIRST_CONNECTION is kept until the first registration call reports it; any other
				// value, including the null left after a registration call, becomes
				// PARAMETER_CHANGE.
				if (registration_reason != ERegistrationReason.FIRST_CONNECTION) {
					registration_reason = ERegistrationReason.PARAMETER_CHANGE;
				}
				return true;
			}
			return false;
		}

		@Override
		public void setEventPollingPeriod(final int period_ms) {
			// Applies under the polling lock and wakes the poll thread if polling is on and the
			// period is positive.
			setPollEventPeriod(period_ms);
		}

		@Override
		public void setConnectionTimeout(final int timeout_ms) {
			// Applies to the RpcHttpJson connection used for every later request.
			msp_connection.setConnectTimeout(timeout_ms);
		}

		@Override
		public void setResponseTimeout(final int timeout_ms) {
			// Same connection object, so the read timeout covers commands and event polling alike.
			msp_connection.setReadTimeout(timeout_ms);
		}

		@Override
		public Date getTime() throws MspException {
			// Calls simpleCall directly, so there is no registration step and no retry; the
			// numeric reply is taken as milliseconds since the epoch, the unit Date expects.
			final long t = ((Number)simpleCall(false, null, "Get synchronized time", "get_time")).longValue();
			return new Date(t);
		}

	}
	
	/**
	 * Live module: each method sends one command carrying only the service id, and the reply value
	 * is discarded.
	 */
	class MspModuleLiveManagerRpc extends MspModuleLiveManager {

		public MspModuleLiveManagerRpc() {
		}

		@Override
		public void openLiveService(String serviceId)
			throws MspException {
			call("Open live service", "live_open", serviceId);
		}

		@Override
		public void closeLiveService(String serviceId)
			throws MspException {
			call("Close live service", "live_close", serviceId);
		}
		
		@Override
		public void startBufferingLiveService(String serviceId)
			throws MspException {
			call("Start buffering live service", "live_buffer_start", serviceId);
		}

		@Override
		public void stopBufferingLiveService(String serviceId)
			throws MspException {
			call("Stop buffering live service", "live_buffer_stop", serviceId);
		}
	}
	
	/**
	 * File-casting module; it also serves as translator, turning the raw reply of
	 * get_downloaded_files into Service objects of type FILE.
	 */
	class MspModuleFileCastingManagerRpc extends
			MspModuleFileCastingManager implements IRpcDataTranslator {

		public MspModuleFileCastingManagerRpc() {
		}
		
		@Override
		public Object translate(final Object value) throws RpcCallException, IOException {
			// The reply must be an array with one map per service; any other shape is a protocol
			// error, which simpleCall turns into a close with PROTOCOL_ERROR and an
			// MspServerErrorException.
			if (!(value instanceof Object[]))
				throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");
			final Object[] vsi = (Object[]) value;
			final Service[] si_list = new Service[vsi.length];
			for (int i=0; i<vsi.length; ++i) {
				final Map<String, Object> vvsi = (Map<String, Object>) vsi[i];
				// parse id
				final String id = (String) vvsi.get("id");
				if (id == null) {
					throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");
				}
				// parse service class
				final String service_class_type = (String) vvsi.get("class");
				
				// parse names: add languages without regarding the case 
				final Map<String, String> names = new HashMap<String, String>();
				// Language keys are lowercased so lookups ignore case; two keys differing only in
				// case collapse to one entry, the one iterated last winning.
				final Set<Map.Entry<String, String>> entry_set_names = ((Map<String, String>) vvsi.get("names")).entrySet();
				for (final Map.Entry<String, String> e : entry_set_names) {
					names.put(e.getKey().toLowerCase(), e.getValue());
				}
				// parse files
				final Object[] array_files = (Object[]) vvsi.get("files");
				// One ContentFile per entry of files; the translator keeps the server's order.
				final IContentFile[] files = new IContentFile[array_files.length];
				for (int j=0; j<array_files.length; ++j) {
					final Map<String, Object> vvvsi = (Map<String, Object>) array_files[j];
					
					// parse file uri
					final String sfile_uri = (String) vvvsi.get("uri");
					// uri is required for each file, while url is optional.
					if (sfile_uri == null) {
						throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");
					}
					
					// Optional: parse file url
					final String sfile_url = (String) vvvsi.get("url");
					
					// optional size (may be null)
					final Object ol = vvvsi.get("size");
					// size is optional and defaults to 0; a present non-numeric size is a protocol
					// error.
					final long file_size;
					if (ol != null) { 
						if (ol instanceof Number) {
							file_size = ((Number) ol).longValue();
						} else
							throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");
					} else {
						file_size = 0L;
					}
					URI file_uri;
					try {
						// Surrounding whitespace is trimmed before parsing; a malformed URI is
						// reported as a protocol error instead of a URISyntaxException.
						file_uri = new URI( sfile_uri.trim() );
					} catch (final URISyntaxException e) {
						throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");
					}
					URL file_url;
					try {
						// A missing url stays null; a present but malformed one is a protocol
						// error.
						file_url = sfile_url == null ? null : new URL( sfile_url.trim() );
					} catch (final MalformedURLException e) {
						throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");
					}
					
					//Cache Control directive
					ECacheControlDirective cache_control_directive;
					// The directive is required and sent as an ordinal into
					// ECacheControlDirective: 0 selects the first constant, and a number past the
					// last constant is caught and reported as a protocol error.
					final Object ccd = vvvsi.get("cache_control_directive");
					if (ccd == null) {
						throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response: missing cache control directive");
					} else if (ccd instanceof Number) {
						try {
							cache_control_directive = ECacheControlDirective.values()[((Number) ccd).intValue()];
						} catch (ArrayIndexOutOfBoundsException e) {
							throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");							
						}
					} else
						throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");
					
					//Cache Control expiration date
					long cache_control_expiration_date = 0L;
					// Optional and sent in seconds; it is stored in milliseconds, so 60 becomes
					// 60000, and an absent value stays 0.
					final Object ccex = vvvsi.get("cache_control_expiration");
					if (ccex != null) {
						if (ccex instanceof Number) {
							cache_control_expiration_date = ((Number) ccex).longValue()*1000;
						} else
							throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");
					}					

					// Each file keeps the parsed URI, optional URL, size and cache-control data.
					files[j] = new ContentFile(file_uri, file_url, file_size, cache_control_directive, cache_control_expiration_date);
				}
				// Services from this reply are always built with EServiceType.FILE, whatever the
				// server sends.
				si_list[i] = new Service(id, names, service_class_type, files, EServiceType.FILE);
			}
			return si_list;

		}
		@Override
		public Service[] getDownloadedFiles(final String mpd_uri,
				final URI file_uri) throws MspException {
			// Passing this as translator makes simpleCall return the parsed Service array; a null
			// file_uri is sent as a null argument.
			return (Service[]) call(		
					this,
					"Get downloaded files", 
					"get_downloaded_files", 
					mpd_uri,
					file_uri==null?null:file_uri.toString()
				);
		}

		@Override
		public void startDownload(final String service_id, final URI file_uri)
				throws MspException {
			// Start, cancel and suspend share one pattern: service id plus the file URI as a
			// string, or null when none is given.
			call("Start download", "download_start", service_id, file_uri==null?null:file_uri.toString());
		}

		@Override
		public void cancelDownload(final String service_id, final URI file_uri)
				throws MspException {
			call("Cancel download", "download_cancel", service_id, file_uri==null?null:file_uri.toString());			
		}

		@Override
		public void suspendDownload(final String service_id, final URI file_uri)
				throws MspException {
			call("Suspend download", "download_suspend", service_id, file_uri==null?null:file_uri.toString());			
		}

	}
	
	/**
	 * Acquisition module: three argument-less commands whose reply values are discarded; progress
	 * and results arrive later as polled events.
	 */
	class MspModuleAcquisitionRpc extends MspModuleAcquisition {

		public MspModuleAcquisitionRpc()
		{
		}
		
		@Override
		public void acquisitionStart() throws MspException {
			call("Start acquisition", "acquisition_start");
		}

		@Override
		public void acquisitionStop() throws MspException {
			call("Stop acquisition", "acquisition_stop");
		}

		@Override
		public void acquisitionLoadBootstrap() throws MspException {
			call("Acquisition load bootstrap", "acquisition_load");
		}
	}
	
	/**
	 * ESG module; it translates the get_services reply into Service objects, reading more optional
	 * fields than the file-casting translator.
	 */
	class MspModuleEsgManagerRpc extends MspModuleEsgManager
	implements IRpcDataTranslator {

		public MspModuleEsgManagerRpc() {
		}
		
		@Override
		public Object translate(final Object value) throws RpcCallException, IOException {
			// Same reply shape as the file list: an array of maps, one per service, with id
			// required.
			if (!(value instanceof Object[])) {
				throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");
			}
			final Object[] vsi = (Object[]) value;
			final Service[] si_list = new Service[vsi.length];
			for (int i=0; i<vsi.length; ++i) {
				final Map<String, Object> vvsi = (Map<String, Object>) vsi[i];
				// parse id
				final String id = (String) vvsi.get("id");
				if (id == null) {
					throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");
				}
				// parse service class
				final String service_class_type = (String) vvsi.get("service_class");
				// parse service type (optional)
				EServiceType service_type = EServiceType.NONE;
				// Optional ordinal into EServiceType, defaulting to NONE; the value is cast to
				// Integer.
				if (vvsi.containsKey("service_type")) {
					service_type = EServiceType.values()[ ((Integer) vvsi.get("service_type")).intValue() ];
				}
				// parse mpd uri
				final String mpd_uri = (String) vvsi.get("mpd_uri");
				// A missing mpd_uri leaves the streaming URI null; a present one is trimmed and
				// must parse, or the reply is a protocol error.
				final URI streaming_uri;
				if (mpd_uri == null)
					streaming_uri = null;
				else {
					try {
						streaming_uri = new URI(mpd_uri.trim());
					} catch (final URISyntaxException e) {
						throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response");
					}
				}
				// parse names: add languages without regarding the case 
				final Map<String, String> names = new HashMap<String, String>();
				// Lowercased language keys, as in the file-casting translator, so both module
				// results can be looked up the same way.
				final Set<Map.Entry<String, String>> entry_set_names = ((Map<String, String>) vvsi.get("names")).entrySet();
				for (final Map.Entry<String, String> e : entry_set_names) {
					names.put(e.getKey().toLowerCase(), e.getValue());
				}
				// parse SAI list (another optional data)
				final Object[] vsai_list = (Object[]) vvsi.get("service_area");
				final int[] sai_list;
				// Built only for the log line below: entries 3 and 7 give the text "3, 7".
				String sSai_list = "";
				if (vsai_list == null)
				{
					sai_list = null;
				} else {
					sai_list = new int[vsai_list.length];
					for (int j=0; j<vsai_list.length; ++j) {
						if (j != 0) {
							sSai_list += ", ";
						}
						sai_list[j] = ((Integer) vsai_list[j]).intValue();  
						sSai_list += vsai_list[j];
					}
				}
				// Every parsed service is printed to standard output as it is translated.
				System.out.println("  SERVICE: [ID= " + id + "] "
				        + "[SAI:" + sSai_list + "]");		
						
				// parse array of schedules (for each service)
				final Object[] varray_schedules = (Object[]) vvsi.get("schedules");
				// Every service needs a schedules array, possibly empty.
				final Schedule[] array_schedules = new Schedule[varray_schedules.length];
				for (int j=0; j<array_schedules.length; ++j) {
					final Map<String, Object> vschedule = (Map<String, Object>) varray_schedules[j];
					final String stype = (String) vschedule.get("type");
					// parse times (for each schedule)
					final Object[] vtimes = (Object[]) vschedule.get("times");
					final TimeRange[] times = new TimeRange[vtimes.length];
					for (int k=0; k<times.length; ++k) {
						// Each time range arrives as a two-element array, start then stop, read
						// through getLong so Integer or Long values both work.
						final Object[] parameter_time = (Object[]) vtimes[k];
						final long start = getLong(parameter_time[0]);
						final long stop = getLong(parameter_time[1]);
						times[k] = new com.galtenex.msp.TimeRange(start, stop);
					}
					try {
						// The type is matched ignoring case; file schedules carry the file URI,
						// session schedules only times, and any other type is a protocol error.
						if (stype.equalsIgnoreCase("file")) {
							final String suri = (String) vschedule.get("file_uri");
							final URI uri = new URI(suri);
							array_schedules[j] = new ScheduleFile(times, uri);
						} else if (stype.equalsIgnoreCase("session")) {
							array_schedules[j] = new ScheduleSession(times);
						} else {
							throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response: invalid schedule type: " + stype);
						}
					} catch (final URISyntaxException e) {
						throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response: invalid file URI");
					}
				}
				// Unlike the file-casting path, services here carry the streaming URI, schedules,
				// SAI list and the parsed service type.
				si_list[i] = new Service(id, names, service_class_type, streaming_uri, array_schedules, sai_list, service_type);
			}
			return si_list;
		}
				
		@Override
		public Service[] getServices() throws MspException {
			return (Service[])
			call(	this,
					"Get services", 
					"get_services");
		}

		@Override
		public Service[] getServices(final EServiceType service_type) throws MspException {
			// Always fetches the full list from the server and filters locally; there is no
			// server-side filter command.
			final Service[] services = getServices();
			final ArrayList<Service> filtered = new ArrayList<Service>();
			for (int i=0; i<services.length; ++i) {
				final Service service = services[i];
				// Enum identity comparison; services parsed without service_type carry NONE and
				// match only a NONE request.
				if (service.getType() == service_type) {
					filtered.add(service);
				}
			}
			// Copies the matches to an array in the server's order; no match yields an empty
			// array, never null.
			final Service[] filtered_services = new Service[filtered.size()];
			for (int i=0; i<filtered.size(); ++i) {
				filtered_services[i] = filtered.get(i);
			}
			return filtered_services;
		}
		

	}
	
	/**
	 * RTP streaming module; flag 1 in streaming_open and streaming_close selects RTP streaming,
	 * the same commands the 3GPP module sends with flag 0.
	 */
	class MspModuleStreamingManagerRPC extends MspModuleStreamingManager {
		@Override
		public void openStreamingService(final String service_id, final long sdp_broadcast_delay)throws MspException{
			// The same flag value comes back in streaming events and makes notifyEvent route them
			// to this module's listeners.
			final int rtp_flag = 1;
			// Arguments are service id, flag, interface name or null, and the delay as a decimal
			// string or null: a delay of 2000 is sent as "2000".
			call("Open streaming service", "streaming_open", service_id, rtp_flag, null, Long.toString(sdp_broadcast_delay));
		}
		
	
		@Override
		public void openStreamingService(final String service_id, final String interface_name)throws MspException{
			final int rtp_flag = 1;
			// Interface-only variant: the delay slot is sent as null.
			call("Open streaming service", "streaming_open", service_id, rtp_flag, interface_name, null);
		}
		
		@Override
		public void openStreamingService(final String service_id, final String interface_name, final long sdp_broadcast_delay)throws MspException{
			final int rtp_flag = 1;
			// Both interface name and delay are sent, in the same positions as the other variants.
			call("Open streaming service", "streaming_open", service_id, rtp_flag, interface_name, Long.toString(sdp_broadcast_delay));
			
		}
		@Override
		public void closeStreamingService(final String service_id)throws MspException{
			final int rtp_flag = 1;
			// Closing sends only the service id and the RTP flag.
			call("Close streaming service", "streaming_close", service_id, rtp_flag);
		}

		
	}
	
	/**
	 * 3GPP streaming module; flag 0 routes the resulting streaming events to its listeners.
	 */
	class MspModule3gppStreamingManagerRpc extends MspModule3gppStreamingManager {
		public MspModule3gppStreamingManagerRpc() {
		}
		@Override
		public void open3gppStreamingService(final String service_id) throws MspException{
			final int rtp_flag = 0;
			// Neither interface nor delay is sent; the interface and address come back in the
			// streaming_opened event.
			call("Open 3gpp streaming service", "streaming_open", service_id, rtp_flag, null, null);
		}
		@Override
		public void close3gppStreamingService(final String service_id) throws MspException{
			final int rtp_flag = 0;
			// The close mirrors the RTP close with flag 0.
			call("Close 3gpp streaming service", "streaming_close", service_id, rtp_flag);
		}
	}
	
	/**
	 * RAW client which will be used by this MSP RPC implementation
	 */
	private final RpcHttpJson msp_connection = new RpcHttpJson();
	/**
	 * Request URL (to define exception)
	 */
	private URL request_url;
	
	/**
	 * Special lock for internal registration
	 */
	private final Object lock_registration = msp_connection;
	
	/**
	 * Shared by caller threads and the poll thread; read and changed under the msp_connection
	 * monitor, which lock_registration also names.
	 */
	private int registration_state = REGISTRATION_NONE;
	/**
	 * Cleared by registerCall before sending register_user and set by setRegistrationResult;
	 * waiters block only while it is false.
	 */
	private boolean reg_done;
	/**
	 * Outcome of the last registration: null on success, otherwise the exception
	 * waitRegistrationResult rethrows.
	 */
	private Exception reg_ex;
	
	/**
	 * Last state reported to listeners; setDisconnected fires events only when this changes.
	 */
	private boolean connected = false;
	
	/**
	 * Reason of (re)registration
	 */
	public static enum ERegistrationReason {
		/**
		 * Initial connection
		 */
		FIRST_CONNECTION,
		/**
		 * Connection lost
		 */
		CONNECTION_LOST,
		/**
		 * Registration parameters changed
		 */
		PARAMETER_CHANGE
	}
	
	/**
	 * Reported to the implicit registration listener and then cleared, so a later registration
	 * with no new reason is reported as CONNECTION_LOST.
	 */
	private ERegistrationReason registration_reason = ERegistrationReason.FIRST_CONNECTION;
	
	/**
	 * Maximum passes of call_internal per command, each of which may re-register after a
	 * missing-registration reply.
	 */
	private int call_loop_count = 3;

	/**
	 * Parameters for register_user; null means registration cannot be attempted and registerCall
	 * throws.
	 */
	private MspRegistrationParameters reg_parameters = null;
	
	/**
	 * One module instance per API area, created with the client and returned by the getters;
	 * notifyEvent fires listener events on these same instances.
	 */
	private MspModuleEngine msp_module_engine = new MspModuleEngineRpc();

	private MspModuleLiveManager msp_module_live = new MspModuleLiveManagerRpc();
	private MspModuleFileCastingManager msp_module_file_cast = new MspModuleFileCastingManagerRpc();
	private MspModuleAcquisition msp_module_acquisition = new MspModuleAcquisitionRpc();
	private MspModuleEsgManager msp_module_esg_manager = new MspModuleEsgManagerRpc();
	private MspModuleStreamingManager msp_module_Streaming = new MspModuleStreamingManagerRPC();
	private MspModule3gppStreamingManager msp_module_3gppStreaming = new MspModule3gppStreamingManagerRpc();
	/**
	 * Milliseconds between polls; a value of 0 or less parks the poll thread.
	 */
	protected volatile int poll_event_period = 500;
	/**
	 * Turned on by each call_internal pass and by registration success; turned off on disconnect,
	 * version errors and registration failures.
	 */
	protected volatile boolean poll_event_enabled = false;
	/**
	 * Guards the polling flags and is the object the poll thread waits on; it is separate from
	 * msp_connection so polling changes never wait for a request in progress.
	 */
	protected Object lock = new Object();
	
	/**
	 * Created and started once in the constructor and never replaced.
	 */
	private Thread th_event_notifier;
	
	/**
	 * Builds a RPC client
	 */
	public MspControlRpc() {
		// The connection reports status changes to this client through IConnectionStatusNotify.
		msp_connection.setConnectionStatusNotify(this);
		String value;
		// An optional system property sets the polling period: "250" gives 250 ms, while
		// non-numeric or non-positive values are ignored and keep 500.
		value = System.getProperty(PROPERTY_EVENT_POLL_PERIOD);
		if (value != null) {
			try {
				final int period = Integer.parseInt(value);
				if (period > 0) {
					setPollEventPeriod(period);
				}
			} catch (final Exception e) {
			}
		}
		// An optional system property presets the server URL; a malformed URL is ignored and
		// leaves the server unset.
		value = System.getProperty(PROPERTY_SERVER_URL);
		if (value != null) {
			try {
				msp_connection.setServer(new URL(value));
			} catch (final Exception e) {
			}
		}
		// The poll thread starts immediately but stays waiting on lock until polling is enabled by
		// the first call.
		th_event_notifier = new Thread("EwMspEventPoll") {
			@Override
			public void run() {
				pollEventsPeriodically();
			}
		};
		// As a daemon, the poll thread does not keep the JVM alive after the application's own
		// threads end.
		th_event_notifier.setDaemon(true);
		th_event_notifier.start();
	}

	protected boolean setServer(final URL server) {
		// Taking the connection monitor keeps the server from changing in the middle of a request.
		synchronized (msp_connection) {
			return msp_connection.setServer(server);			
		}
	}

	
	/**
	 * Blocks the caller until a registration event arrives and rethrows its failure, if any.
	 * Callers already hold msp_connection, and lock_registration is that same object, so wait
	 * releases the monitor; this lets the poll thread run get_events and deliver the event while
	 * the caller is parked.
	 */
	private void waitRegistrationResult() throws RpcCallException, RpcRemoteException {
		Exception e = null;
		try {
			RpcHttpJson.internalMessage("LOCKREG [Registration wait...]");
			synchronized (lock_registration) {
				RpcHttpJson.internalMessage("REG-done = " + reg_done);
				// Waits only when no result has been stored since registerCall cleared reg_done; a
				// result that is already in returns at once.
				if (!reg_done) {
					lock_registration.wait();
				}
				RpcHttpJson.internalMessage("REG-ex = " + reg_ex);
				e = reg_ex;
				
			}
			RpcHttpJson.internalMessage("UNLOCKREG [Registration wait...]");
		} catch (final InterruptedException e1) {
			// An interrupt while waiting is turned into an InterruptedIOException, which is then
			// reported as a connection error.
			e = new InterruptedIOException(e1.getMessage());
		}
		// IOExceptions become CONNECTION_ERROR call exceptions, and RPC exceptions are rethrown as
		// they are; a null result means registration succeeded and the method returns normally.
		if (e != null) {
			if (e instanceof IOException) {
				throw new RpcCallException(ERpcCallErrorType.CONNECTION_ERROR, "Server connection error", e);
			} else if (e instanceof RpcCallException) {
				throw (RpcCallException) e;				
			} else if (e instanceof RpcRemoteException) {
				throw (RpcRemoteException) e;				
			}
		}
	}
	/**
	 * Stores the outcome, moves registration_state to SUCCESS or back to NONE, and wakes every
	 * thread blocked in waitRegistrationResult.
	 */
	private void setRegistrationResult(final Exception e) {
		RpcHttpJson.internalMessage("LOCKREG [Registration result = " + e + "]");
		synchronized (lock_registration) {
			reg_ex  = e;
			reg_done = true;
			registration_state = (e == null) ? REGISTRATION_SUCCESS : REGISTRATION_NONE;
			lock_registration.notifyAll();
		}
		RpcHttpJson.internalMessage("UNLOCKREG [Registration result = " + e + "]");
	}

	@Override
	public String toString() {
		final URL server = msp_connection.getServerUrl();
		// Describes the client by its server URL, or by a fixed label when no server is set.
		return server == null ? "non-connected-client" : server.toString();
	}
	/**
	 * Notify state change from given server (currently supported client->server)
	 * @param server Server where the changed appears
	 * @param disconnection_cause Disconnection cause or null if the new state is connected
	 */
	private void setDisconnected(final URL server, final EDisconnectionCause disconnection_cause)
	{
		// A null cause means connected. Events fire only on a change, so after one connected event
		// further successful calls fire nothing, and repeated failures fire a single disconnected
		// event.
		final boolean new_connection = (disconnection_cause == null);
		if (new_connection != connected) {
			connected = new_connection;
			if (disconnection_cause == null) {
				msp_module_engine.fireMspConnectedEvent(new ConnectionEvent(this, server));
			} else {
				msp_module_engine.fireMspDisconnectedEvent(
						new DisconnectionEvent(this, server, disconnection_cause));
			}
		}
	}

	/**
	 * Closes server connection if open
	 */
	public void close() {
		// Reports the cause as closed by the application, against the URL of the last request.
		synchronized (msp_connection) {
			close(request_url, EDisconnectionCause.CONNECTION_CLOSED_BY_APPLICATION);
		}
	}
	private void close(
							final URL server,
							final EDisconnectionCause disconnection_cause
		) {
		// Resetting the state first forces a version check or registration on the next
		// call_internal pass.
		registration_state = REGISTRATION_NONE;
		msp_connection.closeConnection();
		setDisconnected(server, disconnection_cause);
	}

	/**
	 * Called before the registration call: notifies the implicit registration listener
	 */
	private void registrationCall() {
		// The null reason left by an earlier registration is reported as CONNECTION_LOST.
		if (implicit_registration_listener != null) {
			implicit_registration_listener.registrationCallStarting(
					registration_reason == null ? ERegistrationReason.CONNECTION_LOST : registration_reason);
		}
		// Cleared so that call_internal and setRegistrationInformation can record the reason for
		// the next registration.
		registration_reason = null;
	}

	private Object call(
					final String message_error,
					final String cmd_name,
					final Object... cmd_parameters
			) throws MspException {
		// Default entry: registration accepted and no translator, so the raw reply is returned.
		return call_internal(ERegistrationNeed.ACCEPTED, null, message_error, cmd_name, cmd_parameters);
	}
	private Object call(
					final IRpcDataTranslator translator,
					final String message_error,
					final String cmd_name,
					final Object... cmd_parameters
			) throws MspException {
		// Same as above but with a translator applied to the reply inside simpleCall.
		return call_internal(ERegistrationNeed.ACCEPTED, translator, message_error, cmd_name, cmd_parameters);
	}
	private Object call(
					final ERegistrationNeed registration_need,
					final String message_error,
					final String cmd_name,
					final Object... cmd_parameters
			) throws MspException {
		// Lets the caller choose the registration need, as connect, get_events and unregister do.
		return call_internal(registration_need, null, message_error, cmd_name, cmd_parameters);
	}
	private Object call_internal(
					final ERegistrationNeed registration_need,
					final IRpcDataTranslator translator,
					final String message_error,
					final String cmd_name,
					final Object... cmd_parameters
			) throws MspException {
		// With three passes, the log reports 1/3, 2/3 and 3/3; each pass may register again before
		// retrying the command.
		int loop = call_loop_count;
		String error = "Connection error";
		synchronized (msp_connection) {
			while (loop-- > 0) {
				RpcHttpJson.internalMessage("Call " + cmd_name + ", loop " + (call_loop_count-loop) + "/" + call_loop_count + "...");
				//Start polling now: even if error, nested calls may need it (registration not success first?)
				setPollEventEnabled(true);
				//Registe to server if needed
				if (registration_state == REGISTRATION_NONE) {
					if (registration_need == ERegistrationNeed.NO_REGISTRATION) {
						checkVersion();
					} else {
						registerCall();
					}
				}
				// Process command call only in validated command names
				if (message_error != null && cmd_name != null) {
					try {
						// Whether simpleCall first waits for the registration outcome depends on
						// registration_need; other MSP exceptions propagate at once without a
						// retry.
						return simpleCall(registration_need.waitRegistrationEnd(),
								translator,
								message_error,
								cmd_name,
								cmd_parameters);
					} catch (final MspUserRegistrationMissingException e) {
						// The first recorded reason is kept: a pending PARAMETER_CHANGE or
						// FIRST_CONNECTION is not overwritten by CONNECTION_LOST.
						if (registration_reason == null) {
							// First reason is more important than second one (parameter change)
							// Register reason only if not initialized
							registration_reason = ERegistrationReason.CONNECTION_LOST;
						}
						error = e.getMessage();
						// For OPTIONNAL need, a missing registration is not an error and the
						// command's result is null.
						if (registration_need == ERegistrationNeed.OPTIONNAL) {
							return null;
						}
						// Forces the next pass to register again before repeating the command.
						registration_state = REGISTRATION_NONE;
						continue;
					}
				}
				return null;
			}
		}
		// All registration trials failed
		throw new MspConnectionException(error, request_url);
	}
	
	/**
	 * Register users if needed
	 * @throws MspException
	 */
	private void registerCall()
	throws MspException {
		// Without parameters registration cannot happen, so polling stops and the caller gets
		// MspUserRegistrationMissingException.
		if (reg_parameters == null) {
			setPollEventEnabled(false);
			throw new MspUserRegistrationMissingException(
					"User registration needed but no registration information provided",
					request_url);
		}
		// The state and the cleared reg_done are set before sending, so any waiter blocks until
		// the success or failure event arrives.
		registration_state = REGISTRATION_IN_PROGRESS;
		reg_done = false;
		final URL asp_server_url = reg_parameters.getAspServerUrl();
		
		try {

			registrationCall();
			// The reply value is ignored; the outcome comes later through a registration event
			// handled in notifyEvent.
			simpleCall(false,
					null,
					"User registration",
					"register_user",
					reg_parameters.getUserIdentifier(),
					reg_parameters.getPackageName(),
					reg_parameters.getSignatureHash(),
					asp_server_url == null ? null : asp_server_url.toString(),
					reg_parameters.getServiceClassTypes()
			);
			// simpleCall may have closed the connection, setting the state back to NONE, even
			// though it returned normally; this case is reported as a connection problem with
			// polling turned off.
			if (registration_state == REGISTRATION_NONE) {
				//Connection closed, disable polling
				setPollEventEnabled(false);
				throw new MspConnectionException(
						"Server connection problem",
						request_url);
			}
				
		} catch (final MspException e) {
			// Any failure leaves the client unregistered so the next call tries again.
			registration_state = REGISTRATION_NONE;
			throw e;
		}
	}

	/**
	 * The string must start with the fixed prefix MSP_RPC_PROTOCOL_VERSION_STRING also starts
	 * with, or the server is rejected even in compatible mode; any other mismatch is fatal only
	 * outside compatible mode.
	 */
	private void checkProtocolVersion(final String protocol_version) throws MspException {
		System.out.println("Protocol version (client " + MSP_RPC_PROTOCOL_VERSION_STRING + " / server " + protocol_version + ")");
		if (!protocol_version.startsWith("Galtenex:MSP:")) {
			setPollEventEnabled(false);
			throw new MspServerErrorException("Invalid protocol: not an Galtenex eMBMS server", request_url);
		} else if (!MSP_RPC_PROTOCOL_VERSION_STRING.equals(protocol_version)) {
			if (!compatible_mode) {
				setPollEventEnabled(false);
				System.err.println("ERROR: Invalid protocol version (client " + MSP_RPC_PROTOCOL_VERSION_STRING + " / server " + protocol_version + ")");
				throw new MspServerErrorException("Invalid protocol version (client " + MSP_RPC_PROTOCOL_VERSION_STRING + " / server " + protocol_version + ")",				
						request_url);
			} else {
				System.out.println("WARNING: Invalid protocol version");
			}
		}
	}
	
	/**
	 * A software version mismatch is never fatal; it only prints a warning.
	 */
	private void checkSoftwareVersion(final String software_version) throws MspException {
		System.out.println("Software version (client " + EWMSP_EM_SOFTWARE_VERSION_STRING + " / server " + software_version + ")");
		if (!EWMSP_EM_SOFTWARE_VERSION_STRING.equals(software_version)) {
			System.err.println("WARNING: Software version is not the same (client " + EWMSP_EM_SOFTWARE_VERSION_STRING + " / server " + software_version + ")");
		}
	}
	/**
	 * The server may answer with a bare protocol string, accepted only in compatible mode, or an
	 * array of records each holding a name and a params array; every known field is checked
	 * against its first parameter.
	 */
	private void checkVersion() throws MspException {
		final Object value = simpleCall(false, null, "Get version", "get_version");
		if (compatible_mode && value instanceof String) {
			final String protocol_version = (String) value;
			checkProtocolVersion(protocol_version);
		} else if (value instanceof Object[]) {
			final Object[] fields = (Object[]) value;
			for (final Object o : fields) {
				final @SuppressWarnings("unchecked")
				Map<String, Object> mo = (Map<String, Object>) o;
				final String field_name = (String) mo.get("name");
				final Object[] field_params = (Object[]) mo.get("params");
				if (field_name.equals("protocol_version")) {
					checkProtocolVersion((String) field_params[0]);
				} else if (field_name.equals("software_version")) {
					checkSoftwareVersion((String) field_params[0]);
				} else {
					// Outside compatible mode an unknown field name means the peer is not a server
					// of the expected kind, so polling stops and the check fails.
					if (!compatible_mode) {
						setPollEventEnabled(false);
						throw new MspServerErrorException("Invalid protocol: not an Galtenex eMBMS server", request_url);
					} else {
						System.out.println("WARNING: unknown version field name: " + field_name);
					}
				}
			}
		} else {
			// Any other reply type, including a bare string outside compatible mode, is rejected.
			setPollEventEnabled(false);
			System.err.println("ERROR: Invalid protocol: unrecognized version type");
			throw new MspServerErrorException("Invalid protocol: unrecognized version type", request_url);
		}
	}
	/**
	 * Calls a server function once (optionally after the end of registration)
	 * and maps RPC errors to MSP exceptions
	 */
	private Object simpleCall(
				final boolean wait_registration,
				final IRpcDataTranslator translator,
				final String error_message,
				final String function_name,
				final Object... function_arguments
			) throws MspException {
		// Stays null if the wait fails before the server URL is read, so such errors carry a null
		// URL.
		URL server_url = null;
		try {
			
			RpcHttpJson.internalMessage("Method " + function_name + ", wait_reg = " + wait_registration + "...");
			// The wait happens before taking the monitor; callers coming from call_internal
			// already hold it, and the wait releases it.
			if (wait_registration) {
				waitRegistrationResult();
			}
			synchronized (msp_connection) {
				server_url = msp_connection.getServerUrl();
				// Remembered for exceptions thrown later outside this method, such as in
				// registerCall and call_internal.
				request_url = server_url;
				RpcHttpJson.internalMessage("Method-Call-Now " + function_name + "...");
				Object value = msp_connection.call(function_name,
						function_arguments);
				// A completed request marks the client connected, which fires the connected event
				// on the first success after a disconnect.
				setDisconnected(server_url, null);
				if (translator != null) {
					// Translation runs under the monitor; its protocol errors and
					// ClassCastExceptions close the connection just like a malformed raw reply.
					value = translator.translate(value);
				}
				// The server may close the connection along with a valid reply; the value is still
				// returned, but the state is reset and the disconnected event fires.
				if (msp_connection.isClosed()) {
					close(server_url, EDisconnectionCause.CONNECTION_CLOSED_BY_SERVER);
				}
				return value;
			}
		} catch (final RpcCallException e) {
			// Connection and protocol errors close the connection with a matching cause before
			// throwing; configuration errors leave the connection open.
			switch (e.getErrorType()) {
			case CONNECTION_ERROR:
				close(server_url, EDisconnectionCause.CONNECTION_CLOSED_BY_SERVER);
				throw new MspConnectionException(e.getMessage(), server_url);
			case PROTOCOL_ERROR:
				close(server_url, EDisconnectionCause.PROTOCOL_ERROR);
				throw new MspServerErrorException(e.getMessage(), server_url);
			case CONFIGURATION_ERROR:
				throw new MspInvalidConfigurationException(e.getMessage());
			}
			throw new RuntimeException("RPC error");
		} catch (final RpcRemoteException e) {
			// The two codes listed in isUserNeeded mean a missing registration, which
			// call_internal retries; other codes map by sign, so 3 gives a warning exception and
			// -5 an error exception.
			final int error_code = e.getErrorCode();
			if (isUserNeeded(error_code)) {
				throw new MspUserRegistrationMissingException(e.getMessage(), server_url);
			}
			if (error_code >= 0) {
				throw new MspServiceWarningException(error_code, e.getMessage(), server_url);
			} else {
				throw new MspServiceErrorException(error_code, e.getMessage(), server_url);
			}
		} catch (final IOException e) {
			// Reply parsing failures close the connection as a protocol error and surface as an
			// invalid response.
			close(server_url, EDisconnectionCause.PROTOCOL_ERROR);
			throw new MspServerErrorException("Invalid response", server_url);
		} catch (final ClassCastException e) {
            close(server_url, EDisconnectionCause.PROTOCOL_ERROR);
            throw new MspServerErrorException("Invalid response", server_url);
        }
    }

	/**
	 * Only these two remote codes are taken as missing user registration; every other code is a
	 * service warning or error.
	 */
	private static boolean isUserNeeded(final int error_code) {
		return (error_code == -20002 
					||
				error_code == -20003);
	}

	private MspRegistrationParameters unregisterServiceClassesInternal(
			final String[] service_class_types) throws MspException {
		MspRegistrationParameters new_params;
		RpcHttpJson.internalMessage("LOCK [unregister]");
		// The check of registration state and the parameter update happen under the connection
		// monitor so no registration can start in between.
		synchronized (msp_connection) {
			//Call the server only if registered
			if (registration_state == REGISTRATION_NONE) {
				if (this.reg_parameters == null) {
					this.reg_parameters = null;
					throw new MspUserRegistrationMissingException(
					"Registration has not been achieved",
					request_url);
				}
				new_params = unregister(reg_parameters, service_class_types);
				this.reg_parameters = new_params;
			} else {
				final MspRegistrationParameters old_params = this.reg_parameters;
				// The local parameters change before the request so a re-registration triggered
				// inside the call already uses them.
				new_params = unregister(reg_parameters, service_class_types);
				this.reg_parameters = new_params;
				try {
					// The array is wrapped so varargs passes it as one argument; with OPTIONNAL
					// need a missing registration returns quietly and keeps the new parameters.
					call(ERegistrationNeed.OPTIONNAL,
							"Unregister service-class",
							"unregister_service_classes",
							new Object[] { service_class_types });
				} catch (final MspException e) {
					//Restore old params
					this.reg_parameters = old_params;
					throw e;
				}
			}
		}
		RpcHttpJson.internalMessage("UNLOCK [unregister]");
		return this.reg_parameters;
	}
	/**
	 * Logs the error and fires a protocol error event on the engine module's listeners.
	 */
	protected void notifyError(final URL msp_server_url, final String name, final String message) {
		final ProtocolErrorEvent event = new ProtocolErrorEvent(this, msp_server_url, name, message);
		System.out.println("  NOTIFY ERROR " + "type="+name + " message=" + message);
		msp_module_engine.fireMspProtocolErrorEvent(event);
	}

	/**
	 * The first two event parameters are the user id and the package name; service classes are not
	 * sent in events and stay null.
	 */
	protected static MspRegistrationParameters getApplicationIdentityForEvent(final Object[] parameters) {
		final String user_id = (String) (parameters[0]);
		final String app_package_name = (String) (parameters[1]);
		return new MspRegistrationParameters(user_id, app_package_name, (String[])null);
	}
	
	/**
	 * The name is preferred; an index is used only when no name is given and it is non-zero, and a
	 * socket error or no match yields null.
	 */
	protected static NetworkInterface getNetworkInterface(final String interface_name, final int interface_index) {
		NetworkInterface network_interface = null;
		try {
			if (interface_name != null) {
				network_interface = NetworkInterface.getByName(interface_name);
			} else if (interface_index != 0){
				network_interface = NetworkInterface.getByIndex(interface_index);
			}
		} catch (SocketException e) {
			
		}
		return network_interface;
	}

	
	/**
	 * Runs on the poll thread after the connection monitor is released, dispatching each event by
	 * exact name. Parameters are positional; a wrong type, a missing index or a bad URL throws out
	 * to pollEvents, which reports it as a protocol error event. Enum causes and states are sent
	 * as ordinals.
	 */
	@SuppressWarnings("unchecked")
	protected void notifyEvent(final URL msp_server_url, final String event_name, final Object... parameters)
	throws MalformedURLException, SocketException
	{
		
		if (event_name.equals("registration_started")) {
			// Reports only the identity in the parameters; the registration state is not changed
			// by a start event.
			final RegistrationEvent event = new RegistrationEvent(this, msp_server_url, ERegistrationEventType.START, getApplicationIdentityForEvent(parameters) );
			System.out.println("  NOTIFY EVENT: " + event_name
			        + " [ user_id: " + event.getApplicationIdentity().getUserIdentifier()
			        + ", app_package_name: " + event.getApplicationIdentity().getPackageName() + " ]");	
			msp_module_engine.fireRegistrationStartedEvent(event);
			
		} else if (event_name.equals("registration_success")) {
			// Wakes any thread waiting in waitRegistrationResult with a success result, before
			// listeners are told.
			setRegistrationResult(null);
			// Polling is turned back on in case a registration failure had stopped it.
			setPollEventEnabled(true);
			final RegistrationEvent event = new RegistrationEvent(this, msp_server_url, ERegistrationEventType.SUCCESS, getApplicationIdentityForEvent(parameters) );
			System.out.println("  NOTIFY EVENT: " + event_name
			        + " [ user_id: " + event.getApplicationIdentity().getUserIdentifier()
			        + ", app_package_name: " + event.getApplicationIdentity().getPackageName() + " ]");	
			msp_module_engine.fireRegistrationSucceedEvent(event);
			
		} else if (event_name.equals("registration_not_allowed")) {
			// Polling stops and the connection closes before waiters are woken, so the waiter sees
			// the failure with the connection already down.
			setPollEventEnabled(false);
			msp_connection.closeConnection();
			setRegistrationResult(new RpcRemoteException("Registration not allowed"));
			final RegistrationEvent event = new RegistrationEvent(this, msp_server_url, ERegistrationEventType.NOT_ALLOWED, getApplicationIdentityForEvent(parameters) );
			System.out.println("  NOTIFY EVENT: " + event_name
			        + " [ user_id: " + event.getApplicationIdentity().getUserIdentifier()
			        + ", app_package_name: " + event.getApplicationIdentity().getPackageName() + " ]");	
			msp_module_engine.fireRegistrationNotAllowedEvent(event);
			
		} else if (event_name.equals("registration_error")) {
			// Read cause
			final int cause 											= (Integer) parameters[2];
			setPollEventEnabled(false);
			msp_connection.closeConnection();
			setRegistrationResult(new RpcRemoteException("Registration error"));
			final RegistrationErrorEvent event = new RegistrationErrorEvent(this, msp_server_url, getApplicationIdentityForEvent(parameters), ERegistrationEventType.values()[cause]);
			System.out.println("  NOTIFY EVENT: " + event_name
			        + "(cause: " + event.getCause().toString() + ", " + event.getCause().getMessage() + ")"
			        + " [ user_id: " + event.getApplicationIdentity().getUserIdentifier()
			        + ", app_package_name: " + event.getApplicationIdentity().getPackageName() + " ]");	
			msp_module_engine.fireRegistrationErrorEvent(event);
			
		} else if (event_name.equals("software_update_available")) {
			// Read soft_package and soft_version
			final String softwareName 									= (String) parameters[0];
			// Package name and version are passed through unchanged to listeners.
			final String softwareVersion 								= (String) parameters[1];
			final EngineSoftwareUpdateEvent event = new EngineSoftwareUpdateEvent(this,
					msp_server_url,
					softwareName,
					softwareVersion);
			System.out.println("  NOTIFY EVENT: " + event_name
			        + " [ soft_package: " + event.getSoftwareName()
			        + ", soft_version: " + event.getSoftwareVersion()	
			        + " ]");
			msp_module_engine.fireSoftwareUpdateEvent(event);
			
		} else if (event_name.equals("streaming_opened")) {
			// Positions are service id, flag, interface name, interface index and address; the
			// address is used only for 3GPP streaming.
			final String service_id 									= (String) parameters[0];
			final int rtp_flag 									= (Integer) parameters[1];
			final String interface_name 								= (String) parameters[2];
			final int interface_index 									= (Integer) parameters[3];
			final String address = (String) parameters[4];
			
			// When no interface can be resolved, only a log line is printed and no opened event
			// reaches any listener.
			final NetworkInterface network_interface = getNetworkInterface(interface_name, interface_index);
			if (network_interface != null)
			{
				// Flag 1 goes to the RTP module and flag 0 to the 3GPP module; any other value is
				// silently ignored.
				if (rtp_flag == 1) // Open streaming
				{
					final ServiceStreamingOpenedEvent event = new ServiceStreamingOpenedEvent(this,
							msp_server_url,
							EServiceStreamingEventType.OPENED,
							service_id,
							network_interface);
					System.out.println("  NOTIFY EVENT: " + event_name
					        + "[ serviceID: " + event.getServiceId()
					        + ", network_interface: " + event.getNetworkInterface().getName() + " ]");
					msp_module_Streaming.fireStreamingOpenedEvent(event);
				}
				else if (rtp_flag == 0) // Open 3GPP streaming
				{
					final Service3gppStreamingOpenedEvent event = new Service3gppStreamingOpenedEvent(this,
							msp_server_url,
							EServiceStreamingEventType.OPENED,
							service_id,
							network_interface, address);
					System.out.println("  NOTIFY EVENT: " + event_name
					        + "[ serviceID: " + event.getServiceId() + " ]");
					msp_module_3gppStreaming.fireStreaming3gppServiceOpened(event);
				}
			}else{
				System.out.println("  NOTIFY EVENT: " + event_name + "[ serviceID: " + service_id + ", interface_name: " + interface_name + ", interface_index: " + interface_index + " - Failed to resolve interface name and index" );
			}

		} else if (event_name.equals("streaming_already_opened")) {
			final String service_id 									= (String) parameters[0];
			final int rtp_flag 									= (Integer) parameters[1];
			final String interface_name 								= (String) parameters[2];
			final int interface_index 									= (Integer) parameters[3];
			final String address 									= (String) parameters[4];
			
			// Unlike streaming_opened, an unresolved interface still fires the event, with a null
			// interface.
			final NetworkInterface network_interface = getNetworkInterface(interface_name, interface_index);
			
			if (rtp_flag == 1) // Open streaming
			{
				final ServiceStreamingOpenedEvent event = new ServiceStreamingOpenedEvent(this,
						msp_server_url,
						EServiceStreamingEventType.ALREADY_OPENED,
						service_id,
						network_interface);
				System.out.println("  NOTIFY EVENT: " + event_name
				        + "[ serviceID: " + event.getServiceId()
				        + ", network_interface: " + (network_interface == null ? null : network_interface.getName()) + " ]");
				msp_module_Streaming.fireStreamingAlreadyOpenedEvent(event);
			}
			
			else if (rtp_flag == 0) // Open 3GPP streaming
			{
				final Service3gppStreamingOpenedEvent event = new Service3gppStreamingOpenedEvent(this,
						msp_server_url,
						EServiceStreamingEventType.ALREADY_OPENED,
						service_id,
						network_interface, address);
				System.out.println("  NOTIFY EVENT: " + event_name
				        + "[ serviceID: " + event.getServiceId() + " ]");
				msp_module_3gppStreaming.fireStreaming3gppServiceAlreadyOpened(event);
			}
		} else if (event_name.equals("streaming_closed")) {
			final String service_id 									= (String) parameters[0];
			final int rtp_flag 									= (Integer) parameters[1];
			// Same flag routing as the opened events: 1 for RTP, 0 for 3GPP.
			if (rtp_flag == 1) // close streaming
			{
				final ServiceStreamingEvent event = new ServiceStreamingEvent(this,
						msp_server_url,
						EServiceStreamingEventType.CLOSED,
						service_id);
				System.out.println("  NOTIFY EVENT: " + event_name
				        + "[ serviceID: " + event.getServiceId() + " ]");
				msp_module_Streaming.fireStreamingClosedEvent(event);
			}else if (rtp_flag == 0) //close 3gpp streaming
			{
				final Service3gppStreamingEvent event = new Service3gppStreamingEvent(this,
						msp_server_url,
						EServiceStreamingEventType.CLOSED,
						service_id);
				System.out.println("  NOTIFY EVENT: " + event_name
				        + "[ serviceID: " + event.getServiceId() + " ]");
				msp_module_3gppStreaming.fireStreaming3gppServiceClosed(event);
			}
			
		} else if (event_name.equals("streaming_already_closed")) {
			final String service_id 									= (String) parameters[0];
			final int rtp_flag 									= (Integer) parameters[1];
	
			// Same routing; the event type is ALREADY_CLOSED so listeners can tell a duplicate
			// close from a real one.
			if (rtp_flag == 1) // close streaming
			{
				final ServiceStreamingEvent event = new ServiceStreamingEvent(this,
						msp_server_url,
						EServiceStreamingEventType.ALREADY_CLOSED,
						service_id);
				System.out.println("  NOTIFY EVENT: " + event_name
				        + "[ serviceID: " + event.getServiceId() + " ]");
				msp_module_Streaming.fireStreamingAlreadyClosedEvent(event);
			}else if (rtp_flag == 0)//close 3GPP streaming
			{
				final Service3gppStreamingEvent event = new Service3gppStreamingEvent(this,
						msp_server_url,
						EServiceStreamingEventType.ALREADY_CLOSED,
						service_id);
				System.out.println("  NOTIFY EVENT: " + event_name
				        + "[ serviceID: " + event.getServiceId() + " ]");
				msp_module_3gppStreaming.fireStreaming3gppServiceAlreadyClosed(event);
			}
			
		} else if (event_name.equals("service_availability")) {
			// SERVICE AVAILABILITY CHANGE
			// Read service_id and new availability
			final String 		service_id								= (String) parameters[0];
			// Any non-zero integer means available; 0 means unavailable.
			final boolean 		service_availability					= !((Integer) parameters[1]).equals(0);
			final ServiceAvailabilityChangeEvent event = new ServiceAvailabilityChangeEvent(this,
					msp_server_url,
					service_id,
					service_availability);
			System.out.println("  NOTIFY EVENT: " + event_name
			        + "[ service_id: " + event.getServiceId()
			        + ", availability: " + (event.isAvailable() ? "available" : "unavailable") + " ]");
			// Spread to live and file casting modules
			msp_module_live.fireServiceAvailabilityChangeEvent(event);
			// Availability changes are sent to both the live and the file-casting listeners.
			msp_module_file_cast.fireServiceAvailabilityChangeEvent(event);
			
		} else if (event_name.equals("live_opened")) {
			// Only the service id is carried for an open.
			final String service_id 							= (String) parameters[0];
			// Fire live open event
			final ServiceLiveEvent event = new ServiceLiveEvent(this,
					msp_server_url,
					EServiceLiveEventType.OPEN,
					service_id);
			System.out.println("  NOTIFY EVENT: " + event_name
			        + "[ service_id: " + event.getServiceId() + " ]");
			// Send event
			msp_module_live.fireLiveOpenedEvent(event);
		} else if (event_name.equals("live_closed")) {
			final String service_id 							= (String) parameters[0];
			// Ordinal into ESessionStopCause.
			final int cause 									= (Integer) parameters[1];
			// Fire live close event
			final ServiceLiveCloseEvent event = new ServiceLiveCloseEvent(this,
					msp_server_url,
					service_id,
					ESessionStopCause.values()[cause]);
			System.out.println("  NOTIFY EVENT: " + event_name + "(cause: " + event.getCause().toString() + ", " + event.getCause().getMessage() + ")"
			        + "[ service_id: " + event.getServiceId() + " ]");
			// Send event
			msp_module_live.fireLiveClosedEvent(event);
			
		} else if (event_name.equals("live_quality_indication")) {
			final String service_id 							= (String) parameters[0];
			// Non-zero means the quality indication reports success.
			final boolean success 								= !((Integer) parameters[1]).equals(0);
			// Fire live quality indication event
			final ServiceLiveServiceQualityIndicationEvent event = new ServiceLiveServiceQualityIndicationEvent(this,
					msp_server_url, service_id, success);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ service_id: " + event.getServiceId() +
			   ",quality_indication : " + (event.isSuccess() ? "success" : "failure") + " ]");
			msp_module_live.fireLiveServiceQualityIndicationEvent(event);
			
		} else if (event_name.equals("live_bad_presentation")) {
			final String service_id 							= (String) parameters[0];
			// Non-zero means a bad presentation was detected.
			final boolean bad_presentation 						= !((Integer) parameters[1]).equals(0);
			// Fire live bad presentation event
			final ServiceLiveBadPresentationEvent event = new ServiceLiveBadPresentationEvent(this,
					msp_server_url, service_id, bad_presentation);
			System.out.println("  NOTIFY EVENT: " + event_name
			        + "[ service_id: " + event.getServiceId() + ", bad_presentation: " + (event.isBadPresentation() ? "true" : "false") + " ]");	
			// Send event
			msp_module_live.fireLiveServiceBadPresentationEvent(event);
			
		} else if (event_name.equals("live_transmission_mode")) {
			final String service_id 							= (String) parameters[0];
			// Ordinal into EServiceTransmissionMode.
			final int mode 										= (Integer) parameters[1];
			final ServiceLiveTransmissionModeEvent event = new ServiceLiveTransmissionModeEvent(this,
					msp_server_url, service_id, EServiceTransmissionMode.values()[mode]);
			System.out.println("  NOTIFY EVENT: " + event_name
			        + "[ service_id: " + event.getServiceId() + ", mode: " + event.getMode().getMessage() + " ]");
			msp_module_live.fireLiveServiceTransmissionModeEvent(event);
			
		} else if (event_name.equals("live_mpd_ready")) {
			final String service_id 							= (String) parameters[0];
			// A malformed MPD URL throws MalformedURLException, reported by pollEvents as a bad
			// URL.
			final URL mpd_url 									= new URL((String) parameters[1]);
			final ServiceLiveMpdReadyEvent event = new ServiceLiveMpdReadyEvent(this,
					msp_server_url, service_id, mpd_url);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ service_id: " + event.getServiceId() + ", mpd_url: " + event.getMpdUrl() + " ]");	
			msp_module_live.fireLiveMpdReadyEvent(event);
			
		} else if (event_name.equals("live_ready")) {
			final String service_id 							= (String) parameters[0];
			// The second parameter is an array of two-element arrays, URL then description; no log
			// line is printed for this event.
			final Object[] vsad 								= (Object[]) (parameters[1]);
			final AppServiceDescription[] array_asd 			= new AppServiceDescription[vsad.length];
			for (int i=0; i<vsad.length; ++i) {
				final Object[] vvsad 							= (Object[]) vsad[i];
				final String url									= (String) vvsad[0];
				final String description							= (String) vvsad[1];
				array_asd[i] = new AppServiceDescription(new URL(url), description);
			}
			final ServiceLiveReadyEvent event = new ServiceLiveReadyEvent(this, msp_server_url, service_id, array_asd);
			msp_module_live.fireLiveReadyEvent(event);
		} 
		
		else if (event_name.equals("file_download_started")) {
			// Download start, cancel and completion, FEC and repair events share one shape,
			// service id then file URI as a string, and differ only in event type and listener
			// method.
			final String service_id 					= (String) parameters[0];
			final String file_uri						= (String) parameters[1];
			final ServiceFileCastEvent event = new ServiceFileCastEvent(this,
					msp_server_url,
					EServiceFileCastEventType.DOWNLOAD_START,
					service_id,
					file_uri);
			System.out.println("  NOTIFY EVENT: " + event_name
			        + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + " ]");	
			// Send event
			msp_module_file_cast.fireFileDownloadStartedEvent(event);
			
		} else if (event_name.equals("file_download_cancelled")) {
			final String service_id 					= (String) parameters[0];
			final String file_uri						= (String) parameters[1];
			final ServiceFileCastEvent event = new ServiceFileCastEvent(this,
					msp_server_url,
					EServiceFileCastEventType.DOWNLOAD_CANCEL,
					service_id,
					file_uri);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + " ]");	
			// Send event
			msp_module_file_cast.fireFileDownloadCancelledEvent(event);
			
		} else if (event_name.equals("file_download_failed")) {
			final String service_id 					= (String) parameters[0];
			final String file_uri						= (String) parameters[1];
			// Ordinal into EFileCastingFailCause.
			final int cause								= ((Integer) parameters[2]).intValue();
			final ServiceFileDownloadFailEvent event = new ServiceFileDownloadFailEvent(this,
					msp_server_url,
					service_id,
					file_uri,
					EFileCastingFailCause.values()[cause]);
			System.out.println("  NOTIFY EVENT: " + event_name
			        + "(cause: " + event.getCause().toString() + ", " + event.getCause().getMessage() + ")"
			        + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + " ]");	
			// Send event
			msp_module_file_cast.fireFileDownloadFailedEvent(event);
			
		} else if (event_name.equals("file_download_stopped")) {
			final String service_id 					= (String) parameters[0];
			final String file_uri						= (String) parameters[1];
			// Stopped downloads use ESessionStopCause, the same enum as live closes.
			final int cause								= ((Integer) parameters[2]).intValue();
			final ServiceFileDownloadStopEvent event = new ServiceFileDownloadStopEvent(this,
					msp_server_url,
					service_id,
					file_uri,
					ESessionStopCause.values()[cause]);
			System.out.println("  NOTIFY EVENT: " + event_name
			        + "(cause: " + event.getCause().toString() + ", " + event.getCause().getMessage() + ")"
			        + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + " ]");	
			// Send event
			msp_module_file_cast.fireFileDownloadStoppedEvent(event);
			
		} else if (event_name.equals("file_download_progress")) {
			final String service_id 					= (String) parameters[0];
			final String file_uri						= (String) parameters[1];
			// Current size is the fourth parameter and total size the third, read in that crossed
			// order; getLong accepts Integer or Long values.
			final long currentSize 						= getLong(parameters[3]);
			final long totalSize 						= getLong(parameters[2]);
			final ServiceFileDownloadProgressEvent event = new ServiceFileDownloadProgressEvent(this,
					msp_server_url,
					service_id,
					file_uri,
					currentSize,
					totalSize);
			System.out.println("  NOTIFY EVENT: " + event_name
			        + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + ", progress: "
			        + event.getProgress() + "%" + " ]");
			// Send event
			msp_module_file_cast.fireFileDownloadProgressEvent(event);
		
			
		} else if (event_name.equals("file_download_completed")) {
			final String service_id 						= (String) parameters[0];
			final String file_uri							= (String) parameters[1];
			final ServiceFileCastEvent event = new ServiceFileCastEvent(this,
					msp_server_url,
					EServiceFileCastEventType.DOWNLOAD_COMPLETE,
					service_id,
					file_uri);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + " ]");			
			// Send event
			msp_module_file_cast.fireFileDownloadCompletedEvent(event);
		} else if (event_name.equals("fec_decoding_started")) {
			final String service_id 						= (String) parameters[0];
			final String file_uri							= (String) parameters[1];
			final ServiceFileCastEvent event = new ServiceFileCastEvent(this,
					msp_server_url,
					EServiceFileCastEventType.FEC_DECODING_START,
					service_id,
					file_uri);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + " ]");			
			// Send event
			msp_module_file_cast.fireFileFecDecodingStartedEvent(event);
		} else if (event_name.equals("fec_decoding_ended")) {
			final String service_id 						= (String) parameters[0];
			final String file_uri							= (String) parameters[1];
			final ServiceFileCastEvent event = new ServiceFileCastEvent(this,
					msp_server_url,
					EServiceFileCastEventType.FEC_DECODING_END,
					service_id,
					file_uri);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + " ]");			
			// Send event
			msp_module_file_cast.fireFileFecDecodingEndedEvent(event);			
		} else if (event_name.equals("file_repair_by_application")) {
			final String service_id 						= (String) parameters[0];
			final String file_uri							= (String) parameters[1];
			final ServiceFileCastEvent event = new ServiceFileCastEvent(this,
					msp_server_url,
					EServiceFileCastEventType.FILE_REPAIR_BY_APPLICATION,
					service_id,
					file_uri);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + " ]");			
			// Send event
			msp_module_file_cast.fireFileRepairByApplicationEvent(event);	
		} else if (event_name.equals("file_repair_expected")) {
			final String service_id 						= (String) parameters[0];
			final String file_uri							= (String) parameters[1];
			final ServiceFileCastEvent event = new ServiceFileCastEvent(this,
					msp_server_url,
					EServiceFileCastEventType.FILE_REPAIR_EXPECTED,
					service_id,
					file_uri);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + " ]");			
			// Send event
			msp_module_file_cast.fireFileRepairExpectedEvent(event);	
		} else if (event_name.equals("file_repair_started")) {
			final String service_id 						= (String) parameters[0];
			final String file_uri							= (String) parameters[1];
			final ServiceFileCastEvent event = new ServiceFileCastEvent(this,
					msp_server_url,
					EServiceFileCastEventType.FILE_REPAIR_START,
					service_id,
					file_uri);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + " ]");			
			// Send event
			msp_module_file_cast.fireFileRepairStartedEvent(event);	
		} else if (event_name.equals("file_repair_cancelled")) {
			final String service_id 						= (String) parameters[0];
			final String file_uri							= (String) parameters[1];
			final ServiceFileCastEvent event = new ServiceFileCastEvent(this,
					msp_server_url,
					EServiceFileCastEventType.FILE_REPAIR_CANCELLED,
					service_id,
					file_uri);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ service_id: " + event.getServiceId() + ", file_uri: " + event.getFileUri() + " ]");			
			// Send event
			msp_module_file_cast.fireFileRepairCancelledEvent(event);	
		} 

		else if (event_name.equals("acquisition_started")) {
			final AcquisitionEvent event = new AcquisitionEvent(this,
			        msp_server_url,
					EAcquisitionEventType.STARTED);
			System.out.println("  NOTIFY EVENT: " + event_name);
			msp_module_acquisition.fireAcquisitionStartedEvent(event);		
			
		} else if (event_name.equals("acquisition_ended")) {
			final AcquisitionEvent event = new AcquisitionEvent(this,
			        msp_server_url,
					EAcquisitionEventType.ENDED);
			System.out.println("  NOTIFY EVENT: " + event_name);
			msp_module_acquisition.fireAcquisitionEndedEvent(event);		
			
		} else if (event_name.equals("acquisition_progress")) {
			// The progress value is passed through as sent.
			final int progress = ((Integer) parameters[0]).intValue();
			final AcquisitionProgressEvent event = new AcquisitionProgressEvent(this,
			        msp_server_url,
					progress);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ progress: " + event.getProgress() + " ]");
			msp_module_acquisition.fireAcquisitionProgressEvent(event);	
			
		} else if (event_name.equals("acquisition_error")) {
			// Ordinal into EAcquisitionErrorCause.
			final int cause = ((Integer) parameters[0]).intValue();
			final AcquisitionErrorEvent event = new AcquisitionErrorEvent(this,
			        msp_server_url,
			        EAcquisitionErrorCause.values()[cause]);
			System.out.println("  NOTIFY EVENT: " + event_name + "(cause: " + event.getCause().toString() + ")");
			msp_module_acquisition.fireAcquisitionErrorEvent(event);	
	
		} else if (event_name.equals("metadata_changed")) {
			final MetadataEvent event = new MetadataEvent(this,
			        msp_server_url,
					EMetadataEventType.CHANGED);
			System.out.println("  NOTIFY EVENT: " + event_name);
			msp_module_acquisition.fireMetadataChangedEvent(event);		
			
		} else if (event_name.equals("bootstrap_started")) {
			final BootstrapEvent event = new BootstrapEvent(this,
			        msp_server_url,
					EBootstrapEventType.STARTED);
			System.out.println("  NOTIFY EVENT: " + event_name);
			msp_module_acquisition.fireBootstrapLoadStartedEvent(event);		
			
		} else if (event_name.equals("bootstrap_success")) {
			final BootstrapEvent event = new BootstrapEvent(this,
			        msp_server_url,
					EBootstrapEventType.SUCCESS);
			System.out.println("  NOTIFY EVENT: " + event_name);
			msp_module_acquisition.fireBootstrapLoadSuccessEvent(event);		
			
		} else if (event_name.equals("bootstrap_failed")) {
			// Ordinal into EBootstrapFailureCause.
			final int cause = ((Integer) parameters[0]).intValue();
			final BootstrapFailureEvent event = new BootstrapFailureEvent(this,
			        msp_server_url,
			        EBootstrapFailureCause.values()[cause]);
			System.out.println("  NOTIFY EVENT: " + event_name + "(cause: " + event.getCause().toString() + ", " + event.getCause().getMessage() + ")");
			msp_module_acquisition.fireBootstrapLoadFailedEvent(event);	
			
		} else if (event_name.equals("signal_coverage")) {
			// Ordinal into ESignalCoverageState.
			final int state = ((Integer) parameters[0]).intValue();
			final SignalCoverageEvent event = new SignalCoverageEvent(this,
			        msp_server_url,
			        ESignalCoverageState.values()[state]);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ state: " + event.getState().toString() + " ]");	
			msp_module_engine.fireSignalCoverageEvent(event);
			
		} else if (event_name.equals("signal_strength")) {
			// Received power in dBm.
			final int	power_dBm	= ((Integer) parameters[0]).intValue();
			final SignalStrengthEvent event = new SignalStrengthEvent(this,
			        msp_server_url,
			        power_dBm);
			System.out.println("  NOTIFY EVENT: " + event_name + "[ power: " + event.getPower_dBm() + "dBm ]");	
			msp_module_engine.fireSignalStrengthEvent(event);
			
		} else if (event_name.equals("signal_information")) {
		    
		    // Each parameter is a map with a type ordinal and a value, and the result array keeps
		    // the order of the parameters. RSRP -95 then SNR 12 logs "RSRP =-95dBm, SNR =12dB"; no
		    // parameters gives an empty array and "[ none ]".
		    int i = 0;
	        SignalInformation[] si = new SignalInformation[parameters.length];
		    
		    StringBuilder sb = new StringBuilder("");
		    
	        for (Object p : parameters) {
	        
		        Map<String, Object> m = (Map<String, Object>) p;
		        ESignalInformationType eType = ESignalInformationType.values()[(Integer)m.get("type")]; 
		        int value;
		        double fValue;
		        
		        if (i != 0) {
		            sb.append(", ");
		        }
		        
		        switch (eType){
		        case BSSI:
		        	value = (Integer)m.get("value");
		            si[i] = new BSSIInformation(value);
		            sb.append("BSSI =" + value + "dBm");
		          break;
	          case RSSI:
	        	  value = (Integer)m.get("value");
		            si[i] = new RSSIInformation(value);
		            sb.append("RSSI =" + value + "dBm");
		          break;
	          case SNR:
	        	  value = (Integer)m.get("value");
		            si[i] = new SNRInformation(value);
		            sb.append("SNR =" + value + "dB");
		          break;
	          case RSRP:
	        	  value = (Integer)m.get("value");
		            si[i] = new RSRPInformation(value);
		            sb.append("RSRP =" + value + "dBm");
		          break;
	          case RSRQ:
	        	  value = (Integer)m.get("value");
		            si[i] = new RSRQInformation(value);
		            sb.append("RSRQ =" + value + "dB");
		          break;
	          case BLER:
	        	  // BLER is the only measure sent as a Double; every other type is read as an
	        	  // Integer.
	        	  fValue = (Double)m.get("value");
		            si[i] = new BLERInformation(fValue);
		            sb.append("BLER =" + fValue + "%");
		          break;
		        }

		        i++;
	        }
	        
	        final SignalInformationEvent event = new SignalInformationEvent(this,
			        msp_server_url,
			        si);
	        if (sb.length() > 0) {
	        	System.out.println("  NOTIFY EVENT: " + event_name + "[ " + sb + " ]");
	        } else {
	        	System.out.println("  NOTIFY EVENT: " + event_name + "[ none ]");
	        }
			msp_module_engine.fireSignalInformationEvent(event);
			
		} else if (event_name.equals("sai_update")) {
		    
		    // Each parameter is one SAI as an Integer, so 101 and 102 give the array [101, 102]
		    // and the log "101, 102".
		    int i = 0;
	        int[] sai = new int[parameters.length];
		    
		    StringBuilder sb = new StringBuilder("");
		    
	        for (Object p : parameters) {
	        
		        Integer sai_val = (Integer)p;

		        if (i != 0) {
		            sb.append(", ");
		        }
		        sai[i] = sai_val;
		        sb.append(""+p);  
		        
		        i++;
	        }
	        
	        final SAIListEvent event = new SAIListEvent(this,
			        msp_server_url,
			        sai);
	        if (sb.length() > 0) {
	        	System.out.println("  NOTIFY EVENT: " + event_name + "[ sai_list: " + sb + " ]");
	        } else {
	        	// With no parameters the log says null, but listeners still get an empty array,
	        	// not null.
	        	System.out.println("  NOTIFY EVENT: " + event_name + "[ sai_list: null ]");
	        }	        
			msp_module_engine.fireSAIListEvent(event);
		
		} else if (event_name.equals("cell_info")) {
		    
		    
	        // A single map carries the mcc, mnc and cellid values, each read as an Integer.
	        Map<String, Object> m = (Map<String, Object>) parameters[0];
	        
	        final CellInfoEvent event = new CellInfoEvent(this,
			        msp_server_url,
			        (Integer)m.get("mcc"),
			        (Integer)m.get("mnc"),
			        (Integer)m.get("cellid"));
			System.out.println("  NOTIFY EVENT: " + event_name + "[ mcc: " + event.getMcc() + ", mnc: " + event.getMnc() + ", cellid: " + event.getCellId() + " ]");
			msp_module_engine.fireCellInfoEvent(event);		
			
		} else if (event_name.equals("modem_disabled")) {
			// Modem events carry no parameters; each name maps to one EModemEventType and one
			// engine listener method.
			final ModemEvent event = new ModemEvent(this,
			        msp_server_url,
					EModemEventType.MODEM_DISABLED);
			System.out.println("  NOTIFY EVENT: " + event_name);
			msp_module_engine.fireModemDisabledEvent(event);		
			
		} else if (event_name.equals("modem_enabled")) {
			final ModemEvent event = new ModemEvent(this,
			        msp_server_url,
					EModemEventType.MODEM_ENABLED);
			System.out.println("  NOTIFY EVENT: " + event_name);
			msp_module_engine.fireModemEnabledEvent(event);		
			
		} else if (event_name.equals("modem_no_device")) {
			final ModemEvent event = new ModemEvent(this,
			        msp_server_url,
					EModemEventType.MODEM_NO_DEVICE);
			System.out.println("  NOTIFY EVENT: " + event_name);
			msp_module_engine.fireModemNoDeviceEvent(event);		
			
		} else if (event_name.equals("modem_device_off")) {
			final ModemEvent event = new ModemEvent(this,
			        msp_server_url,
					EModemEventType.MODEM_DEVICE_OFF);
			System.out.println("  NOTIFY EVENT: " + event_name);
			msp_module_engine.fireModemDeviceOffEvent(event);		
			
		} else if (event_name.equals("modem_max_ue_reached")) {
			final ModemEvent event = new ModemEvent(this,
			        msp_server_url,
					EModemEventType.MODEM_MAX_UE_REACHED);
			System.out.println("  NOTIFY EVENT: " + event_name);
			msp_module_engine.fireModemMaxUEReachedEvent(event);		
			
		} else if (event_name.equals("modem_type")) {
		    // The type is a free-form string passed to listeners unchanged.
		    String sType = (String) parameters[0];
	        final ModemTypeEvent event = new ModemTypeEvent(this,
			        msp_server_url,
			        sType);		
			System.out.println("  NOTIFY EVENT: " + event_name + "[ type: " + event.getType() + " ]");
			msp_module_engine.fireModemTypeEvent(event);	
		} 
		else if (!compatible_mode) {
			// Unknown names become protocol error events outside compatible mode and are dropped
			// silently inside it.
			notifyError(msp_server_url, "server", "unknown event: " + event_name);
		}

	}
	/**
	 * Changes poll event enable (to use when connection changes state)
	 * @param poll_event_enabled
	 */
	private void setPollEventEnabled(final boolean poll_event_enabled) {
			// Only enabling with a positive period wakes the poll thread; disabling needs no
			// wake-up because the thread checks the flag before each poll.
			synchronized (lock) {
				this.poll_event_enabled = poll_event_enabled;
				if (this.poll_event_enabled) {
					if (poll_event_period > 0) {
						lock.notifyAll();
					}
				}
			}
	}

	/**
	 * Changes poll event period (to use safely while polling)
	 * @param poll_interval_ms
	 */
	public void setPollEventPeriod(final int poll_interval_ms) {
		// notifyAll only wakes a thread parked in wait; a thread sleeping between polls picks up
		// the new period after its current sleep ends.
		synchronized (lock) {
			poll_event_period = poll_interval_ms;
			if (poll_event_enabled) {
				if (poll_event_period > 0) {
					lock.notifyAll();
				}
			}
		}
	}
	/** 
	 * Polls events by call
	 */
	protected void pollEvents()
	{
		// Stays null only if the lock step fails, in which case error events carry a null URL.
		URL msp_server_url = null;
		try {
			RpcHttpJson.internalMessage("LOCK [pollevent call]");
			Object ret;
			// The monitor is held only for the request, so listeners run while other threads may
			// issue commands.
			synchronized (msp_connection) {
				msp_server_url = msp_connection.getServerUrl();
				// The PROGRESSING need is passed through call_internal to simpleCall, which
				// consults it to decide whether to wait for the registration outcome.
				ret = call(ERegistrationNeed.PROGRESSING, "Get events", "get_events");
			}
			RpcHttpJson.internalMessage("UNLOCK [pollevent call]");
			try {
				@SuppressWarnings("unchecked")
				final Object[] events = (Object[]) ret;
				// Each event is a map with name and params; an exception in one event stops the
				// rest of that batch from being delivered.
				for (final Object e : events) {
					@SuppressWarnings("unchecked")
					final Map<String,Object> me = (Map<String,Object>)e;
					final String name = (String) me.get("name");
					final Object[] parameters = (Object[]) me.get("params");
					notifyEvent(msp_server_url, name, parameters);
				}
			} catch (final ClassCastException e) {
				if (!compatible_mode) {
					notifyError(msp_server_url, "msp", "Invalid server response (bad value type)");
				}
			} catch (final MalformedURLException e) {
				if (!compatible_mode) {
					notifyError(msp_server_url, "msp", "Invalid server response (bad URL)");
				}
			} catch (final ArrayIndexOutOfBoundsException e) {
				if (!compatible_mode) {
					notifyError(msp_server_url, "msp", "Invalid server response (argument count)");
				}
			} catch (final NullPointerException e) {
				if (!compatible_mode) {
					notifyError(msp_server_url, "msp", "Invalid server response (null argument)");
				}
			} catch (final SocketException e) {
				if (!compatible_mode) {
					notifyError(msp_server_url, "msp", "Socket exeption caught");
				}
			}
        } catch (final MspConnectionException e) {
            // A lost connection fires the disconnected event, once per transition; polling stays
            // enabled so the next poll retries.
            setDisconnected(
                    msp_server_url,
                    EDisconnectionCause.CONNECTION_CLOSED_BY_SERVER);
        } 
			catch (final MspException e)
		{
			// Other MSP failures, such as remote service errors, are reported to listeners as
			// protocol errors.
			notifyError(msp_server_url, "msp", e.getMessage());
		}
	}


	/**
	 * Body of the polling thread. While polling is enabled with a positive period, it polls
	 * and then sleeps for that period; 500 gives one poll every 500 ms plus the poll time.
	 * Otherwise it waits on lock until setPollEventEnabled or setPollEventPeriod notifies. An
	 * interrupt ends the thread.
	 */
	private void pollEventsPeriodically() {
		try {
			while (true) {
				// The volatile flags are read without the lock for the fast path, then rechecked
				// under the lock before waiting, so a notify sent between the check and the wait
				// is not lost.
				if (poll_event_enabled && poll_event_period > 0) {
					pollEvents();
					// Period 500 gives one poll every 500 ms plus the time the poll takes.
					Thread.sleep(poll_event_period);
				} else {
					synchronized (lock) {
						if (!poll_event_enabled || poll_event_period <= 0) {
							lock.wait();
						}
					}
				}
			}
		} catch (final InterruptedException e) {
		}
	}


	/**
	 * Connection errors are handled through exceptions in simpleCall instead.
	 */
	@Override
	public void connectionError(final URL http_server) {
		// Do nothing
	}

	/**
	 * Return API on EMBMS engine
	 */
	public IMspEngine getEngineInterface() {
		// Each getter returns the same module instance for the client's lifetime, so listeners
		// added to it keep receiving polled events.
		return msp_module_engine;
	}

    /**
     * Return API on EMBMS live streaming
     */
    public IMspLiveManager getLiveManagerInterface() {
        return msp_module_live;
    }
	/**
	 * Return API on EMBMS file-casting
	 */
	public IMspFileCastingManager getFileCastingManagerInterface() {
		return msp_module_file_cast;
	}
    /**
     * Return API on Mbms headers acquisition
     */
    public IMspAcquisition getAcquisitionInterface() {
        return msp_module_acquisition;
    }
    /**
     * Return API on ESG
     */
    public IMspEsgManager getEsgManagerInterface() {
        return msp_module_esg_manager;
    }
    /**
     * Return API on EMBMS RTP streaming
     */
    public IMspStreamingManager getStreamingManagerInterface() {
        return msp_module_Streaming;
    }
    
    /**
     * Return API on EMBMS 3GPP streaming
     */
    public IMsp3gppStreamingManager get3gppStreamingManagerInterface() {
        return msp_module_3gppStreaming;
    }
	
}
