/*
 * Checks a remote service for a newer centre map, downloads the archive into app storage, unpacks
 * it and records the installed version. getMapNeedsUpdate compares the published version with the
 * number kept in the activity's preferences. downloadAndInstallMap chains a download stream that
 * emits percent progress with an install stream that unzips into the maps folder. The stored
 * version changes only after unzipping finishes, and files ending in _map.data are then deleted.
 * Both streams do blocking network and file work when subscribed.
 */
package au.com.velrolix.android.ampshoppingcentre.map_updater;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class MapUpdater {
    private Activity mContext;
    private static final String MAP_VERSION_KEY = "map_version_key";

    private MapVersionAPI mApiClient;

    public MapUpdater(Activity context) {
        this.mContext = context;
        this.mApiClient = new MapVersionAPI();
    }

    /**
     * Emits one MapUpdate per response, flagged true only when the published version is strictly
     * greater than the stored one. With nothing stored the current version reads as 0, so any
     * published version above 0 asks for an update.
     */
    public Observable<MapUpdate> getMapNeedsUpdate() {

        return mApiClient.getMapResponse(mContext.getResources().getString(R.string.centre_id))
                .flatMap(new Func1<MapResponse, Observable<MapUpdate>>() {
                    @Override
                    public Observable<MapUpdate> call(MapResponse mapResponse) {
                        int currentVersion = getMapVersion();
                        int newVersion = mapResponse.getMap().getVersion();

                        return Observable.just(new MapUpdate(currentVersion < newVersion, mapResponse.getMap().getMapurl(), newVersion));
                    }
                });
    }

    /**
     * The archive always goes to amp/map.zip and overwrites any earlier one. concatWith subscribes
     * to the install step only after the download completes, so unzipping never starts on a
     * partial file, and a download error skips the install.
     */
    public Observable<Integer> downloadAndInstallMap(String mapURL, int version ){
        String destination = mContext.getFilesDir() + "/amp/map.zip";

        return getMapDownloadObservable(mapURL, destination).concatWith(getMapInstallObservable(destination, version));
    }

    @NonNull
    private Observable<Integer> getMapDownloadObservable(final String mapURL, final String destination) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {

            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                try {
                    int count;

                    Logger.d("Downloading map from " + mapURL);

                    URL url = new URL(mapURL);
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    // getting file length
                    int lengthOfFile = connection.getContentLength();
                    Logger.d("Length Of File = " + lengthOfFile);

                    // input stream to read file
                    InputStream is = url.openStream();

                    File destinationPath = new File(destination);
                    // Creates the amp folder on first use, since FileOutputStream cannot create
                    // missing parent folders.
                    destinationPath.getParentFile().mkdirs();

                    // Output stream to write file
                    FileOutputStream fos = new FileOutputStream(destination);

                    byte data[] = new byte[1024];

                    long total = 0;
                    int progress = 0;

                    while ((count = is.read(data)) != -1) {
                        total += count;
                        // publishing the progress in steps of 10 percent
                        int progress_temp = (int) (total * 100 / lengthOfFile);

                        // Emits only when the server sent a length, the percentage is a multiple
                        // of ten, and it differs from the last value. For a 2048-byte file read in
                        // two 1024-byte chunks, the totals 1024 and 2048 give 50 and 100. Shorter
                        // reads can land between multiples, so some steps are never emitted.
                        if (lengthOfFile > 0 && progress_temp % 10 == 0 && progress != progress_temp) {
                            progress = progress_temp;
                            subscriber.onNext(progress);
                            Logger.d("total = " + progress);
                        }

                        // writing data to file
                        fos.write(data, 0, count);
                    }

                    // closing streams
                    is.close();
                    fos.close();

                    Logger.d("downloading finished");
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Logger.e("exception in downloadData");
                    e.printStackTrace();
                    // Any failure, such as a bad URL or a dropped connection, ends the stream with
                    // an error, so the concatenated install step does not run.
                    subscriber.onError(e);
                }
            }
        });
    }

    private Observable<Integer> getMapInstallObservable(final String fileToUnzip, final int versionNumber) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                try {
                    int BUFFER_SIZE = 1024;
                    String destination = mContext.getFilesDir() + "/maps";

                    File destinationFile = new File(destination);
                    if (!destinationFile.exists()) {
                        destinationFile.mkdir();
                    }
                    // The trailing separator makes the prefix check below reject a sibling folder
                    // such as maps2, whose path merely starts with the same text.
                    String canonicalDestination = destinationFile.getCanonicalPath() + File.separator;

                    FileInputStream inputStream = new FileInputStream(new File(fileToUnzip));
                    ZipInputStream zipStream = new ZipInputStream(inputStream);

                    ZipEntry zEntry;
                    while ((zEntry = zipStream.getNextEntry()) != null) {
                        Logger.d("Unzipping " + zEntry.getName() + " at " + destination);
                        // skip entries that would end up outside the destination directory
                        if (!new File(destination, zEntry.getName()).getCanonicalPath().startsWith(canonicalDestination)) {
                            continue;
                        }
                        if (zEntry.isDirectory()) {
                            handleDirectory(destination, zEntry.getName());
                        } else {
                            // The entry's parent folder must already exist, so files in subfolders
                            // depend on their directory entries coming earlier in the archive.
                            FileOutputStream fout = new FileOutputStream(destination + "/" + zEntry.getName());
                            BufferedOutputStream bufout = new BufferedOutputStream(fout);
                            byte[] buffer = new byte[BUFFER_SIZE];
                            int read = 0;
                            while ((read = zipStream.read(buffer)) != -1) {
                                bufout.write(buffer, 0, read);
                            }

                            zipStream.closeEntry();
                            bufout.close();
                            fout.close();
                        }
                    }

                    zipStream.close();

                    Logger.d("Unzipping complete. path :  " + destination);

                    // Written only after every entry is unpacked, so a failed unzip keeps the old
                    // version and the next check offers the update again.
                    MapUpdater.this.setMapVersion(versionNumber);

                    // remove cached map data so the new map gets loaded
                    File[] files = mContext.getFilesDir().listFiles();
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        if (file.getName().endsWith("_map.data")) {
                            file.delete();
                        }
                    }

                    subscriber.onCompleted();
                } catch (Exception e) {
                    Logger.d("Unzipping failed");
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Creates the folder and any missing parents unless a directory already exists at that path.
     */
    private void handleDirectory(String root, String dir) {
        File f = new File(root + "/" + dir);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    /**
     * Activity.getPreferences uses a file private to the hosting activity's class, so only
     * MapUpdaters built with the same kind of activity share this version.
     */
    public int getMapVersion() {
        SharedPreferences sharedPref = mContext.getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getInt(MAP_VERSION_KEY,0);
    }

    public void setMapVersion(int version) {
        SharedPreferences sharedPref = mContext.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(MAP_VERSION_KEY, version);
        // commit writes synchronously, so the version is stored before the install stream
        // completes.
        editor.commit();
    }
}
