/*
 * Shows the points of a tour so the user can pick where to start or resume it, then launches
 * StartTourActivity from that point. init reads the tour from the intent, keeps a copy of its
 * point list and loads saved progress unless the user is in a shared room. Each location fix from
 * the fused provider goes to handleNewLocation. The first fix asks for Navigate or Virtual mode,
 * and later fixes rebuild displayTourPoints with resume, start and covered flags plus a distance
 * label. The adapter calls getSelectedTourResumePoint, which reorders the points or writes new
 * progress, starts the tour for result 420 and, for a host, emits a socket event. A successful
 * return reloads progress and rebuilds the list.
 */
package com.belsalin.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.github.nkzawa.socketio.client.Socket;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.belsalin.Adapter.TourResumeOptionsAdapter;
import com.belsalin.Exoplayer.DemoApplication;
import com.belsalin.R;
import com.belsalin.customclasses.GPSTracker;
import com.belsalin.customclasses.InternalStorage;
import com.belsalin.customclasses.getSelectedTourPointIndex;
import com.belsalin.model.Audio;
import com.belsalin.model.POIMedia;
import com.belsalin.model.TourDetailsData;
import com.belsalin.model.TourPoint;
import com.belsalin.model.TourProgress;
import com.belsalin.socket.Constants;
import com.belsalin.socket.SocketEventKeys;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.Function;
import com.belsalin.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class TourResumeOptions extends BaseActivity implements getSelectedTourPointIndex, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener {

	public static String TAG = "TourResumeOptions";
	/**
	 * Progress built by setTourStartPointProgress for a newly chosen start point; passed to
	 * StartTourActivity as "tour_progress" and, for a host, synced to the room. It stays unchanged
	 * when the user resumes the saved point.
	 */
	public TourProgress startPointProgress;
	RecyclerView rcTourResumePoints;
	TourResumeOptionsAdapter objTourResumeOptionsAdapter;
	ArrayList<TourDetailsData> arrTourDetailsData;
	/**
	 * Shallow copy of the tour's point list taken in init; the display lists hold these same
	 * TourPoint objects, so flags set through any list show up here too.
	 */
	ArrayList<TourPoint> arrOriginalTourPoints;
	GPSTracker gps;
	private LinearLayoutManager lLayout;
	Context mContext;
	TourProgress objTourProgress;
	/**
	 * Set to true only by checkTourProgressAvailable; forced to false whenever
	 * TourDetails.UserType is non-empty.
	 */
	boolean isTourProgressAvailable = false;
	/**
	 * The list currently handed to the adapter; rebuilt on every location fix, so callers clear it
	 * before the prepare methods append to it.
	 */
	ArrayList<TourPoint> displayTourPoints = new ArrayList<>();
	ArrayList<TourPoint> orderedTourPoints = new ArrayList<>();
	boolean isResumeAndStartPointDifferent = false;
	boolean isCircular = false;
	boolean isVirtualTour = false;
	boolean isNavigationTour = false;
	boolean isDrivingTour = false;
	/**
	 * Becomes true once the user picks a mode in the option dialog; until then each location fix
	 * reopens the dialog instead of rebuilding the list.
	 */
	boolean isTourNavigationModeDecided = false;
	boolean isWalkingTour = false;
	LocationManager locationManager;
	GoogleApiClient mGoogleApiClient;
	Location mLastLocation;
	double latitude, longitude;
	public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
	AlertDialog alert = null;

	com.google.android.gms.location.LocationRequest mLocationRequest;

	LatLng currentLatLngs;
	Function fun;
	private Socket mSocket;
	/**
	 * Empty unless the intent carries Constants.ROOM_ID; sent both to StartTourActivity and in the
	 * host's start-tour event.
	 */
	public String currentRoomId = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setThemeBackgroundColor(this);
		DataBindingUtil.setContentView(this, R.layout.activity_tour_resume);
		TourResumeOptions.this.setTitle("Choose Start Point");

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// init must run before initSocket and before any location callback, since those rely on
		// arrTourDetailsData and the flags it sets.
		init();

		initSocket();
	}

	/**
	 * Reads the intent data and decides the tour's type; every other method relies on
	 * arrTourDetailsData.get(0), so the "tour_data" extra must hold at least one entry.
	 */
	public void init() {
		mContext = this;
		Utils.setPrimaryColor(TourResumeOptions.this);
		fun = new Function(mContext);
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		arrTourDetailsData = (ArrayList<TourDetailsData>) getIntent().getSerializableExtra("tour_data");
		rcTourResumePoints = findViewById(R.id.resumePointsList);
		lLayout = new LinearLayoutManager(mContext);
		rcTourResumePoints.setLayoutManager(lLayout);

		// On Android M and later the location client is built only if fine location is already
		// granted; otherwise onRequestPermissionsResult creates a GPSTracker instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				buildGoogleApiClient();
			}
		} else {
			buildGoogleApiClient();
		}
		// ArrayList.clone copies only the list, so the list can be reordered apart from the tour
		// data while the points themselves stay shared.
		arrOriginalTourPoints = (ArrayList<TourPoint>) arrTourDetailsData.get(0).getPoints().clone();

		// saved progress is only used when the user is not in a shared room
		if (TourDetails.UserType.isEmpty()) {
			objTourProgress = checkTourProgressAvailable();
		} else {
			isTourProgressAvailable = false;
		}

		// tour is driving or walking
		if (arrTourDetailsData.get(0).getType_of_walk().equalsIgnoreCase("driving")) {
			isDrivingTour = true;
		} else {
			isWalkingTour = true;
		}

		// Only the exact string "1" marks a circular tour; the value decides which reordering path
		// runs when a point is chosen.
		if (arrTourDetailsData.get(0).getIs_circular().equalsIgnoreCase("1")) {
			isCircular = true;
		} else {
			isCircular = false;
		}

		try {
			if (getIntent().hasExtra(Constants.ROOM_ID)) {
				currentRoomId = getIntent().getStringExtra(Constants.ROOM_ID);
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
	}

	/**
	 * The adapter is created once and gets this activity as its selection callback; later rebuilds
	 * only push new data through updateData.
	 */
	public void setTourResumePoints(ArrayList<TourPoint> arrTourPoints) {
		if (objTourResumeOptionsAdapter == null) {
			objTourResumeOptionsAdapter = new TourResumeOptionsAdapter(mContext, arrTourPoints, this);
			rcTourResumePoints.setAdapter(objTourResumeOptionsAdapter);
		} else {
			objTourResumeOptionsAdapter.updateData(arrTourPoints);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_LOCATION: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Runs only when mGoogleApiClient was never built, which is the case where
					// init found the permission missing; a GPSTracker then supplies the location
					// instead.
					if (ContextCompat.checkSelfPermission(mContext,
							Manifest.permission.ACCESS_FINE_LOCATION)
							== PackageManager.PERMISSION_GRANTED) {
						if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
							showGPSDisabledAlertToUser();
						}
						if (mGoogleApiClient == null) {
							gps = new GPSTracker(mContext, TourResumeOptions.this);
						}
					}

				} else {
					Toast.makeText(mContext, "permission denied", Toast.LENGTH_LONG).show();
				}
			}

		}
	}

	/**
	 * Non-cancelable dialog that either opens the system location settings or just closes.
	 */
	private void showGPSDisabledAlertToUser() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
		alertDialogBuilder.setMessage(getString(R.string.msg_gps))
				.setCancelable(false)
				.setPositiveButton("Settings",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								Intent callGPSSettingIntent = new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivity(callGPSSettingIntent);
							}
						});
		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
		Utils.setDialogThemeColor(alert);
	}

	@Override
	public void getSelectedTourResumePoint(TourPoint objTourPoint, int index) {

		TourDetailsData objTourDetailsData = arrTourDetailsData.get(0);
		String first_pointid = objTourDetailsData.getTour_point().size() > 0 ? objTourDetailsData.getTour_point().get(0).getPoint_id() : "";
		String tour_last_updated_date_in_milisec = objTourDetailsData.getMedia_last_updated_ms();

		// With saved progress, tapping any row except the first (index 0) writes null under the
		// tour's id, the same key checkTourProgressAvailable reads.
		if (isTourProgressAvailable) {
			if (index != 0) {
				try {
					Log.d(TAG, "getSelectedTourResumePoint: " + getFilesDir());
					Log.d(TAG, "getSelectedTourResumePoint: " + getFileStreamPath(arrTourDetailsData.get(0).getTour_id()));
					Log.d(TAG, "tourID==>" + arrTourDetailsData.get(0).getTour_id());
					InternalStorage.writeObject(mContext, arrTourDetailsData.get(0).getTour_id(), null);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Circular tours have their point list rotated to start at the chosen point. Linear tours
		// keep their order and instead get a progress record for the chosen point.
		if (objTourDetailsData.getIs_circular().equalsIgnoreCase("1")) {
			prepareDataForCircularTour(index, objTourPoint.getPoint_id());
		} else {
			setTourStartPointProgress(objTourDetailsData.getPoints(), objTourDetailsData.getTour_media(), objTourPoint.getPoint_id());
		}
		Log.d(TAG, "getSelectedTourResumePoint: isTourProgressAvailable==>" + isTourProgressAvailable);
		Intent startTour = new Intent(mContext, StartTourActivity.class);
		startTour.putExtra("tour_data", objTourDetailsData);
		startTour.putExtra("isVirtualTour", isVirtualTour);
		startTour.putExtra("tour_progress", startPointProgress);
		startTour.putExtra(Constants.ROOM_ID, currentRoomId);
		// Request code 420 is matched in onActivityResult to refresh the list when the tour screen
		// returns RESULT_OK.
		startActivityForResult(startTour, 420);

		// the host tells the room that the tour has started
		if (!TourDetails.UserType.isEmpty() && TourDetails.UserType.equals(Constants.USER_ROLE_HOST)) {
			String tour_progress = "";
			if (startPointProgress != null) {
				Gson gson = new Gson();
				tour_progress = gson.toJson(Utils.getSyncTourProgressFromOldTourProgress(startPointProgress, first_pointid, Double.parseDouble(tour_last_updated_date_in_milisec)));
			}
			String circularPoint = "";
			// For circular tours the rotated point list is also sent as a string so room members
			// can reproduce the same order.
			if (objTourDetailsData.getIs_circular().equals("1")) {
				circularPoint = Utils.convertTPToString(objTourDetailsData.getTour_point());
			}

			JSONObject jsonObject = makeJsonForStartTour(currentRoomId, objTourPoint.getPoint_id(), tour_progress, circularPoint);
			mSocket.emit(SocketEventKeys.START_TOUR_BY_HOST, jsonObject);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the tour screen finishes, progress may have changed, so it is reloaded before the
		// display list is cleared and rebuilt.
		if (resultCode == RESULT_OK && requestCode == 420) {
			//upadte arraylist
			if (TourDetails.UserType.isEmpty()) {
				objTourProgress = checkTourProgressAvailable();
			} else {
				isTourProgressAvailable = false;
			}
			displayTourPoints.clear();
			prepareDisplayData();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Respond to the action bar's Up/Home button
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the serialized TourProgress stored under the tour id. Read errors are only logged and
	 * leave the result null. The flag follows the record read: it is set only when a point id
	 * exists and the stored tour id matches, but the object read is returned even when they don't
	 * match.
	 */
	public TourProgress checkTourProgressAvailable() {
		TourProgress tourProgress = null;
		try {
			tourProgress = (TourProgress) InternalStorage.readObject(mContext,
					arrTourDetailsData.get(0).getTour_id());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		isTourProgressAvailable = false;
		if (tourProgress != null) {
			if (tourProgress.getPointID() != null && tourProgress.getTourID().equalsIgnoreCase(arrTourDetailsData.get(0).getTour_id())) {
				isTourProgressAvailable = true;

			}
		}

		return tourProgress;
	}

	/**
	 * Registers this activity for connection callbacks; onConnected runs once the asynchronous
	 * connect succeeds.
	 */
	protected synchronized void buildGoogleApiClient() {
		mGoogleApiClient = new GoogleApiClient.Builder(mContext)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(LocationServices.API)
				.build();
		mGoogleApiClient.connect();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//stop location updates when Activity is no longer active
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * onPause disconnects the client, so it is connected again here; onConnected then restarts
	 * location updates and handles the last known location.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
	}

	/**
	 * Creates the request on first connection, subscribes to updates and handles the last known
	 * location at once. Any exception, including from a missing last location, is caught and
	 * logged.
	 */
	@Override
	public void onConnected(@Nullable Bundle bundle) {
		try {
			if (mLocationRequest == null) {
				createLocationRequest();
			}
			if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
				Location mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
				Log.d(TAG, "onRequestPermissionsResult: latitude" + mLocation.getLatitude());
				Log.d(TAG, "onRequestPermissionsResult: longitude" + mLocation.getLongitude());
				handleNewLocation(mLocation);
			}
			Log.d(TAG, "onConnected: ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		// Resolvable failures are handed to Google Play services with request code 9000; other
		// failures are only logged.
		if (connectionResult.hasResolution()) {
			try {
				// Start an Activity that tries to resolve the error
				connectionResult.startResolutionForResult(this, 9000);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		} else {
			Log.i(TAG, "Location services connection failed with code " + connectionResult.getErrorCode());
		}
	}

	@Override
	public void onLocationChanged(Location location) {

		handleNewLocation(location);
	}

	/**
	 * Asks for high-accuracy fixes every 3000 ms, and no faster than that, so the list can be
	 * rebuilt about every three seconds.
	 */
	public void createLocationRequest() {
		try {
			mLocationRequest = new com.google.android.gms.location.LocationRequest();
			mLocationRequest.setInterval(3000);
			mLocationRequest.setFastestInterval(3000);
			mLocationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the fix in latitude, longitude and currentLatLngs, which the distance labels and the
	 * location sort read.
	 */
	private void handleNewLocation(Location location) {
		Log.d(TAG, location.toString());
		latitude = location.getLatitude();
		longitude = location.getLongitude();

		currentLatLngs = new LatLng(latitude, longitude);
		Log.d(TAG, "handleNewLocation: " + latitude);
		Log.d(TAG, "handleNewLocation: " + longitude);

		// The list is cleared before either path, because both prepare paths can append to
		// displayTourPoints rather than replace it.
		displayTourPoints.clear();
		if (!isTourNavigationModeDecided) {
			showTourExperienceOptionPopup(mContext, getString(R.string.app_name), "Choose tour option");
		} else {
			prepareDisplayData();
		}
	}

	/**
	 * Because fixes arrive every few seconds, the early return keeps a second copy of the dialog
	 * from stacking on one already showing.
	 */
	public void showTourExperienceOptionPopup(Context context, String title, String msg) {
		if (alert != null && alert.isShowing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		// Either button sets isTourNavigationModeDecided, so later fixes skip the dialog; only
		// Navigate Mode can lead to the distance-sorted list.
		builder.setPositiveButton("Navigate Mode", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				isNavigationTour = true;
				isTourNavigationModeDecided = true;
				
				prepareDisplayData();
			}
		});

		builder.setNegativeButton("Virtual Mode", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				isVirtualTour = true;
				isTourNavigationModeDecided = true;
				
				prepareDisplayData();
			}
		});

		alert = builder.create();
		// Not cancelable, so the dialog can only be closed by choosing one of the two modes.
		alert.setCancelable(false);

		if (alert != null && !alert.isShowing()) {
			alert.show();
			Utils.setDialogThemeColor(alert);
		}

		if (alert != null)
			alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {

				}
			});
	}

	/**
	 * The four flags are reset on the shared point objects first, because earlier rebuilds set
	 * them and would otherwise carry over.
	 */
	public void prepareDisplayData() {
		for (int i = 0; i < arrOriginalTourPoints.size(); i++) {
			TourPoint objTourPoint = arrOriginalTourPoints.get(i);
			objTourPoint.setResumePoint(false);
			objTourPoint.setCoveredPoint(false);
			objTourPoint.setRecommendedPoint(false);
			objTourPoint.setStartPoint(false);
		}
		// Points are sorted by distance only for a navigated circular tour with no saved progress;
		// every other case keeps tour order with resume and covered marks.
		if (isNavigationTour && isCircular && !isTourProgressAvailable) {
			prepareDisplayTourPointsLocationSorted();
		} else {
			prepareDisplayTourPoints();
		}
		setTourResumePoints(displayTourPoints);
	}

	/**
	 * Orders points nearest-first from the current location and labels each with its distance; no
	 * start, resume or covered flags are set in this path.
	 */
	public void prepareDisplayTourPointsLocationSorted() {
		displayTourPoints.clear();
		ArrayList<TourPoint> tourPoints = new ArrayList<>();
		tourPoints = (ArrayList<TourPoint>) arrOriginalTourPoints.clone();

		Location source_location = new Location("");
		source_location.setLatitude(latitude);
		source_location.setLongitude(longitude);
		// nearest points to the current location come first
		Collections.sort(tourPoints, new Comparator<TourPoint>() {
			@Override
			public int compare(TourPoint tp1, TourPoint tp2) {
				Location l1 = new Location("");

				l1.setLatitude(Double.parseDouble(tp1.getPoint_latitude()));
				l1.setLongitude(Double.parseDouble(tp1.getPoint_longitude()));

				Location l2 = new Location("");

				l2.setLatitude(Double.parseDouble(tp2.getPoint_latitude()));
				l2.setLongitude(Double.parseDouble(tp2.getPoint_longitude()));

				if (l1.distanceTo(source_location) < l2.distanceTo(source_location)) {
					return -1;
				} else if (l1.distanceTo(source_location) > l2.distanceTo(source_location)) {
					return 1;
				} else {
					return 0;
				}
			}
		});

		// The sorted copy replaces displayTourPoints outright, so this path doesn't depend on the
		// list being cleared beforehand.
		displayTourPoints = (ArrayList<TourPoint>) tourPoints.clone();
		
		for (int i = 0; i < displayTourPoints.size(); i++) {
			TourPoint objTourPoint = displayTourPoints.get(i);

			double latitude = Double.parseDouble(objTourPoint.getPoint_latitude());
			double longitude = Double.parseDouble(objTourPoint.getPoint_longitude());

			LatLng pointLatLng = new LatLng(latitude, longitude);
			objTourPoint.setDisplayMeterFromCurrentLocation(formatDistance(distance(currentLatLngs, pointLatLng)));
		}
	}

	/**
	 * Marks covered points by rotating the list so the saved start point comes first and flagging
	 * everything from start up to, but not including, the saved current point. For points A B C D
	 * E with start B and current D, the order is B C D E A and B and C are covered. With start D
	 * and current B, the order is D E A B C and D, E and A are covered.
	 */
	public void setTourPointCoveredData() {

		if (isTourProgressAvailable) {
			String startPointID = objTourProgress.getStartPointID();
			String tourProgressPointID = objTourProgress.getPointID();
			TourPoint objStartPoint = new TourPoint();
			TourPoint objCurrentPoint = new TourPoint();
			ArrayList<TourPoint> arrTourPoints = new ArrayList<TourPoint>();

			ArrayList<TourPoint> tourPoints = arrOriginalTourPoints;
			if (startPointID != null && tourProgressPointID != null) {
				int startPostion = 0;
				// If the saved start id isn't found, startPostion stays 0 and no rotation happens.
				for (int s = 0; s < tourPoints.size(); s++) {
					if (tourPoints.get(s).getPoint_id().equalsIgnoreCase(objTourProgress.getStartPointID())) {
						startPostion = s;
						break;
					}
				}
				for (int r = startPostion; r < tourPoints.size(); r++) {
					TourPoint objTourPoint = tourPoints.get(r);
					if (startPointID.equalsIgnoreCase(objTourPoint.getPoint_id())) {
						objStartPoint = objTourPoint;
					}
					if (tourProgressPointID.equalsIgnoreCase(objTourPoint.getPoint_id())) {
						objCurrentPoint = objTourPoint;
					}
					arrTourPoints.add(objTourPoint);
				}
				for (int b = 0; b < startPostion; b++) {
					TourPoint objTourPoint = tourPoints.get(b);
					if (tourProgressPointID.equalsIgnoreCase(objTourPoint.getPoint_id())) {
						objCurrentPoint = objTourPoint;
					}
					arrTourPoints.add(objTourPoint);
				}

				int startIndex = arrTourPoints.indexOf(objStartPoint);
				int currentIndex = arrTourPoints.indexOf(objCurrentPoint);

				// The loop runs only when the current point comes after the start point in the
				// rotated order; if they are the same point, nothing is marked covered.
				for (int c = startIndex; c < currentIndex; c++) {
					TourPoint objTourPoint = arrTourPoints.get(c);
					objTourPoint.setCoveredPoint(true);
				}
			}
		}
	}

	/**
	 * Rebuilds the circular tour's point list in the tour data so it begins at the chosen point.
	 * When resuming the saved point, the rotation starts at the saved start point and the tour is
	 * marked as resumed. Otherwise it rotates the tour's own order at the point of the tapped row,
	 * so P Q R S with R tapped becomes R S P Q, also when the list shows the points nearest-first.
	 */
	public void prepareDataForCircularTour(int startPositionIndex, String pointId) {
		TourDetailsData tourDetailsData = arrTourDetailsData.get(0);
		ArrayList<TourPoint> rotatedPoints = new ArrayList<TourPoint>();
		if (isTourProgressAvailable && pointId.equalsIgnoreCase(objTourProgress.getPointID())) {
			// Falls back to the tapped row's index if the saved start point id isn't in the list.
			int start_position = startPositionIndex;
			for (int i = 0; i < tourDetailsData.getPoints().size(); i++) {
				if (tourDetailsData.getPoints().get(i).getPoint_id().equalsIgnoreCase(objTourProgress.getStartPointID())) {
					start_position = i;
					break;
				}
			}
			for (int j = start_position; j < tourDetailsData.getPoints().size(); j++) {
				rotatedPoints.add(tourDetailsData.getPoints().get(j));
			}
			for (int i = 0; i < start_position; i++) {
				rotatedPoints.add(tourDetailsData.getPoints().get(i));
			}
			tourDetailsData.setResumeTour(true);
		} else {
			int start_position = arrOriginalTourPoints.indexOf(displayTourPoints.get(startPositionIndex));
			for (int j = start_position; j < arrOriginalTourPoints.size(); j++) {
				rotatedPoints.add(arrOriginalTourPoints.get(j));
			}
			for (int i = 0; i < start_position; i++) {
				rotatedPoints.add(arrOriginalTourPoints.get(i));
			}
		}
		tourDetailsData.setPoints(rotatedPoints);
	}

	/**
	 * Builds and saves a fresh TourProgress for a chosen start point on a linear tour. If the user
	 * picks the point already saved, the tour is only flagged as resumed and no new progress is
	 * written.
	 */
	public void setTourStartPointProgress(List<TourPoint> tourPoints, ArrayList<POIMedia> arrTourAudio, String startPointId) {
		TourDetailsData tourDetailsData = arrTourDetailsData.get(0);

		if (isTourProgressAvailable && startPointId.equalsIgnoreCase(objTourProgress.getPointID())) {
			tourDetailsData.setResumeTour(true);
			return;
		}

		// songIndex counts audio entries across the points up to the chosen one. Each matching
		// "audio" media entry and each route audio with a URL adds one; only the count of these
		// Audio objects is used. For example, one audio at point 1, route audio at point 2 and one
		// audio at chosen point 3 give songIndex 2.
		int songIndex = -1;
		if (tourPoints.size() > 0) {
			ArrayList<Audio> arrTourAudioDetails = new ArrayList<>();
			for (int h = 0; h < tourPoints.size(); h++) {
				String audioId = "";
				for (int j = 0; j < arrTourAudio.size(); j++) {
					POIMedia objTourAudio = arrTourAudio.get(j);
					if (objTourAudio.getPoint_id() != null
							&& objTourAudio.getPoint_id().equalsIgnoreCase(tourPoints.get(h).getPoint_id())
							&& objTourAudio.getMedia_type().equalsIgnoreCase("audio")) {
						Audio objTourAudioDetails = new Audio();
						arrTourAudioDetails.add(objTourAudioDetails);
						songIndex = arrTourAudioDetails.size() - 1;
						audioId = objTourAudio.getMedia_id();
						// When the chosen point has its own audio, progress is saved at zero
						// position with that audio's id and index, and the method returns before
						// route audio is counted.
						if (startPointId == tourPoints.get(h).getPoint_id()) {
							Log.d(TAG, "setTourStartPointProgress: audioINdex==> " + songIndex);
							Log.d(TAG, "setTourStartPointProgress: media   pointID==>" + startPointId + "torpointID==>" + tourPoints.get(h).getPoint_id());
							TourProgress objTourProgress = new TourProgress();

							LatLng tpLatlng = new LatLng(Double.parseDouble(tourPoints.get(h).getPoint_latitude()), Double.parseDouble(tourPoints.get(h).getPoint_longitude()));

							objTourProgress.setAudioID(audioId);
							objTourProgress.setPointID(tourPoints.get(h).getPoint_id());
							objTourProgress.setProgress(0);
							objTourProgress.setTourID(tourDetailsData.getTour_id());
							objTourProgress.setSongIndex(songIndex);
							objTourProgress.setLastTourUpdatedDate(tourDetailsData.getUpdated_date());
							objTourProgress.setCurrentSongduration(0);
							objTourProgress.setlatitude(tpLatlng.latitude);
							objTourProgress.setlongitude(tpLatlng.longitude);
							startPointProgress = objTourProgress;

							try {
								InternalStorage.writeObject(mContext,
										arrTourDetailsData.get(0).getTour_id(),
										objTourProgress);
							} catch (IOException e) {
								e.printStackTrace();
							}

							return;
						}
					}
				}
				// Route audio for this point is counted after its media audio, so it follows that
				// audio in the index order.
				POIMedia objTourAudio = tourPoints.get(h).getRoute_audio_modal();
				if (objTourAudio != null && objTourAudio.getMedia_url() != null) {
					Audio objTourAudioDetails = new Audio();
					arrTourAudioDetails.add(objTourAudioDetails);
					songIndex = arrTourAudioDetails.size() - 1;
					audioId = objTourAudio.getMedia_id();
				}
				// Reached when the chosen point has no own media audio matched above; progress
				// then points at the last audio counted, route audio included, or at -1 if none
				// was seen.
				if (startPointId == tourPoints.get(h).getPoint_id()) {
					Log.d(TAG, "setTourStartPointProgress: audioINdex ==> " + songIndex);
					Log.d(TAG, "setTourStartPointProgress:   pointID==>" + startPointId + "torpointID==>" + tourPoints.get(h).getPoint_id());
					TourProgress objTourProgress = new TourProgress();

					LatLng tpLatlng = new LatLng(Double.parseDouble(tourPoints.get(h).getPoint_latitude()), Double.parseDouble(tourPoints.get(h).getPoint_longitude()));

					objTourProgress.setAudioID(audioId);
					objTourProgress.setPointID(tourPoints.get(h).getPoint_id());
					objTourProgress.setProgress(0);
					objTourProgress.setTourID(tourDetailsData.getTour_id());
					objTourProgress.setSongIndex(songIndex);
					objTourProgress.setLastTourUpdatedDate(tourDetailsData.getUpdated_date());
					objTourProgress.setCurrentSongduration(0);
					objTourProgress.setlatitude(tpLatlng.latitude);
					objTourProgress.setlongitude(tpLatlng.longitude);
					startPointProgress = objTourProgress;

					try {
						InternalStorage.writeObject(mContext,
								arrTourDetailsData.get(0).getTour_id(),
								objTourProgress);
					} catch (IOException e) {
						e.printStackTrace();
					}

					return;

				}
			}
		}
	}

	/**
	 * Builds the display list in tour order. If saved progress sits at a point other than the
	 * first, the list is rotated to begin there and that point is flagged as the resume point. For
	 * points A B C D with progress at C, the list becomes C D A B. Every point then gets its
	 * covered flag and a distance label.
	 */
	public void prepareDisplayTourPoints() {
		ArrayList<TourPoint> tourPoints = arrOriginalTourPoints;
		ArrayList<TourPoint> orgtourPoints = (ArrayList<TourPoint>) tourPoints.clone();

		if (!isCircular) {
			if (tourPoints.size() > 0) {
				// For a linear tour the first point is flagged as the start. This sets the flag on
				// the shared object, so the clone taken above sees it too.
				tourPoints.get(0).setStartPoint(true);
			}
		}
		// tourPoints.get(0) is read here before any size check, so an empty point list fails at
		// this line when progress exists.
		if (isTourProgressAvailable && !tourPoints.get(0).getPoint_id().equalsIgnoreCase(objTourProgress.getPointID())) {
			isResumeAndStartPointDifferent = true;

			///check tourprogress point  position
			TourPoint objCurrentTouPoint = new TourPoint();
			for (int r = 0; r < tourPoints.size(); r++) {
				TourPoint objTourPoint = tourPoints.get(r);
				if (objTourProgress.getPointID().equalsIgnoreCase(objTourPoint.getPoint_id())) {
					objCurrentTouPoint = objTourPoint;
					break;
				}
			}

			int indexOfCurrentTourPoint = tourPoints.indexOf(objCurrentTouPoint);
			ArrayList<TourPoint> arrAfterTourpoints = new ArrayList<>();
			ArrayList<TourPoint> arrBeforeTourpoints = new ArrayList<>();

			arrAfterTourpoints = new ArrayList<TourPoint>(tourPoints.subList(indexOfCurrentTourPoint, tourPoints.size()));

			if (indexOfCurrentTourPoint > 0) {
				arrBeforeTourpoints = new ArrayList<TourPoint>(tourPoints.subList(0, indexOfCurrentTourPoint));

				// addAll appends to displayTourPoints, so the list must be cleared beforehand to
				// avoid duplicate rows.
				displayTourPoints.addAll(arrAfterTourpoints);
				displayTourPoints.addAll(arrBeforeTourpoints);

			} else {
				displayTourPoints.addAll(arrAfterTourpoints);
			}

			////change the first position value
			if (displayTourPoints.size() > 0) {
				displayTourPoints.get(0).setResumePoint(true);
			}
			Log.d(TAG, "prepareData: normal tour if condiotion");
		} else {
			// no saved progress, or the saved progress is at the first point
			Log.d(TAG, "prepareData: normal tour else condiotion");
			// Here the shallow clone replaces the list, so appending is not an issue. When
			// progress sits at the first point, that point shows as resume instead of start.
			displayTourPoints = orgtourPoints;
			if (isTourProgressAvailable) {
				displayTourPoints.get(0).setStartPoint(false);
				displayTourPoints.get(0).setResumePoint(true);
			}
		}

		///make covered points
		setTourPointCoveredData();

		for (int j = 0; j < displayTourPoints.size(); j++) {
			TourPoint objTourPoint = displayTourPoints.get(j);

			double tplatitude = Double.parseDouble(objTourPoint.getPoint_latitude());
			double tpLongitude = Double.parseDouble(objTourPoint.getPoint_longitude());

			LatLng tpLatLng = new LatLng(tplatitude, tpLongitude);
			objTourPoint.setDisplayMeterFromCurrentLocation(formatDistance(distance(currentLatLngs, tpLatLng)));

		}
	}

	/**
	 * Straight-line distance in metres between two coordinates. If either argument is null, the
	 * exception is caught and 0.0 is returned, which shows as "0.0 m".
	 */
	public double distance(LatLng latlngA, LatLng latlngB) {
		double distance = 0.0;
		try {
			Location tpLocation = new Location("");
			tpLocation.setLatitude(latlngA.latitude);
			tpLocation.setLongitude(latlngA.longitude);

			Location currentLocation = new Location("");
			currentLocation.setLatitude(latlngB.latitude);
			currentLocation.setLongitude(latlngB.longitude);

			distance = tpLocation.distanceTo(currentLocation);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return distance;
	}

	/**
	 * Above 1000 m the distance is rounded to whole kilometres, otherwise to whole metres.
	 * Math.round gives a long that is cast to double, so 1500 gives "2.0 km", exactly 1000 gives
	 * "1000.0 m" and 350.4 gives "350.0 m".
	 */
	public String formatDistance(double distanceMts) {
		String distance = "";

		if (distanceMts > 1000) {
			distance = (double) Math.round(distanceMts / 1000) + " km";
		} else {
			distance = (double) Math.round(distanceMts) + " m";
		}

		return distance;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){}
	}

	/**
	 * The socket comes from the application object, so it is the one shared across screens; it
	 * must be set before a host taps a point.
	 */
	public void initSocket() {
		mSocket = ((DemoApplication) getApplication()).getSocket();
	}

	/**
	 * Payload for the host's start-tour event. tour_progress and the circular point list are
	 * strings, empty when not applicable. If building the object fails, an empty JSONObject is
	 * sent instead.
	 */
	public JSONObject makeJsonForStartTour(String room_id, String point, String tour_progress, String circular_tour_points) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put(Constants.ROOM_ID, room_id);
			jsonObject.put(Constants.TOUR_DATA, tour_progress);
			jsonObject.put(Constants.TOUR_DATA_CIRCULAR, circular_tour_points);
			jsonObject.put(Constants.POINT_ID, point);
			jsonObject.put("isVirtualTour", isVirtualTour);
			Log.e(TAG, "tour progress---> " + jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
			jsonObject = new JSONObject();
		}
		return jsonObject;
	}
}
