/*
 * Holds the static state and helpers that the older screens share. One loopj AsyncHttpClient sends
 * every request to ServerUrl.of its URL, with the session cookie attached. The fields of the
 * signed-in agent live here too: Login copies them out of an AgentLogin reply, and Exit clears
 * them and empties the cookie, so later requests go without a Cookie header. The other methods
 * stand alone: photo capture and decoding, base64 and square crops of bitmaps, image download, MD5
 * and format checks, QR codes, sharing and contact lookup.
 */
package com.veldetix.agent.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.mivivia.http.ServerUrl;
import com.mivivia.utils.MyQRCodeUtils;
import com.mivivia.utils.MyUntils;
import com.veldetix.agent.model.AgentLogin;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Base of MainHttp for the older screens: the shared loopj client, the signed-in agent's session
 * and the photo, text and sharing helpers those screens use.
 */
public class HttpBase {

    /** Session of the signed-in agent, filled by Login and cleared by Exit. */
    public static String uid, token, AgentIdenID, RealName, Mobile, companyid, companyname, imgurl, sfz;
    /** Session cookies collected by ResponseHandler and sent with every request. */
    public static String cookie = "";
    /** The agent's position, sent by HomeActivity1; null while unknown. */
    public static Double Latitude, Longitude;

    /**
     * Sends every request to ServerUrl.of(its URL), with the session cookie, each in a context of
     * its own over the shared one, so that concurrent requests never take one another's connection.
     */
    protected static AsyncHttpClient mClient = new AsyncHttpClient() {
        // Runs for every request the client sends, so the URL rewrite and the cookie are applied
        // in one place for all callers.
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext,
                                            HttpUriRequest uriRequest, String contentType,
                                            ResponseHandlerInterface responseHandler, Context context) {
            ((HttpRequestBase) uriRequest).setURI(URI.create(ServerUrl.of(uriRequest.getURI().toString())));
            // Skipped while no cookie is known, so a request sent before any response goes with no
            // Cookie header rather than an empty one.
            if (!cookie.isEmpty()) {
                uriRequest.setHeader("Cookie", cookie);
            }
            // A BasicHttpContext built on a parent reads attributes through to httpContext but
            // writes new ones only into itself.
            return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    /**
     * Keeps the signed-in agent's session. The login itself is not stored: no screen of this
     * generation signs in again by itself.
     */
    public static void Login(Context context, AgentLogin model, String LoginName, String pwd) {
        // token is assigned first. If model.model is null, the NullPointerException comes after
        // token is already set and before the other fields are.
        token = model.Token;
        uid = model.model.AgentID;
        // String.valueOf turns whatever type AgentIdenID has into text, so the session keeps every
        // field as a String.
        AgentIdenID = String.valueOf(model.model.AgentIdenID);
        RealName = model.model.RealName;
        Mobile = model.model.Mobile;
        companyid = model.model.companyid;
        companyname = model.model.companyname;
        imgurl = model.model.imgurl;
        sfz = model.model.sfz;
    }

    /**
     * Forgets the session.
     */
    public static void Exit(Context context) {
        // The chained assignment nulls all nine fields in one statement. cookie is set to empty
        // rather than null because mClient calls isEmpty on it.
        uid = token = AgentIdenID = RealName = Mobile = companyid = companyname = imgurl = sfz = null;
        cookie = "";
    }

    /**
     * Lets the user take a photo (request code 1) or pick one from the gallery (request code 2);
     * the activity's onActivityResult reads it with getPhoto.
     */
    public static void takePhoto(final Context context) {
        // The index of the tapped item picks the source: 0 is the camera and any other index the
        // gallery. The order of this array must match the branch below.
        String[] items = {"相机拍摄", "手机相册"};
        new AlertDialog.Builder(context).setTitle("设置")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cast requires context to be an Activity. Any other Context throws
                        // ClassCastException when an item is tapped.
                        Activity activity = (Activity) context;
                        if (which == 0) {
                            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                        } else {
                            // If no app handles ACTION_PICK, the user gets a toast instead of a
                            // crash.
                            try {
                                activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "未能找到照片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).show();
    }

    /**
     * The photo of a takePhoto result: the camera's picture for request code 1, else the picked
     * image; null when it cannot be read.
     */
    public static Bitmap getPhoto(int requestCode, Intent data, Context context) {
        // Code 1 is the camera. ACTION_IMAGE_CAPTURE started without an output URI returns a small
        // thumbnail bitmap under the "data" extra.
        if (requestCode == 1) {
            return (Bitmap) data.getExtras().get("data");
        }
        // Any other code is treated as a gallery pick whose URI is in data. try-with-resources
        // closes the stream whether decoding works or not, and decodeStream returns null for bytes
        // it cannot decode.
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The bitmap as base64 JPEG text, for uploads.
     */
    public static String getBase64(Bitmap bitmap) {
        // The JPEG is written at quality 90 of 100. NO_WRAP keeps the text on one line, with no
        // newline every 76 characters, so it can be sent as a single form value.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The centre square of bitmap, scaled to edgeLength pixels a side.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        // For a 400x300 bitmap, side is 300 and the crop starts at x 50, y 0. The 300x300 square
        // is then scaled to edgeLength. An odd difference rounds the offset down.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, edgeLength, edgeLength, true);
    }

    /**
     * Downloads and decodes the picture at path; null when it cannot be read. Runs off the main
     * thread.
     */
    public static Bitmap getImage(String path) {
        // The path goes through ServerUrl.of, like the client's requests. URL.openStream blocks
        // while it reads, hence the rule to run off the main thread.
        try (InputStream in = new URL(ServerUrl.of(path)).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The MD5 of str as 32 lower-case hex digits.
     */
    public static String getMD5Str(String str) {
        try {
            // Hashing the UTF-8 bytes gives the same result on every device, whatever its default
            // charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, ...) reads the 16 bytes as a positive number, and %032x pads it back
            // to 32 digits. Without the padding, a digest whose first byte is 0x0a would print as
            // 31 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen. It is
            // rethrown unchecked rather than returning a wrong hash.
            throw new IllegalStateException(e);
        }
    }

    /** An 11-digit mobile number starting with 1. */
    public static boolean isMobile(String mobile) {
        // matches needs the whole string to fit. "12345678901" passes, but a leading space or
        // country prefix fails, and a null argument throws.
        return mobile.matches("1\\d{10}");
    }

    /** A 15-digit or an 18-character ID card number (the last may be X). */
    public static boolean isIDCard(String idCard) {
        // The number must be exactly 15 digits, or 17 digits plus a final digit or an X in either
        // case. The check covers shape only, with no checksum.
        return idCard.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /**
     * A black-on-white QR code of text, size pixels a side.
     */
    public static Bitmap createQRCode(String text, int size) throws WriterException {
        // Any WriterException from the encoder reaches the caller unchanged.
        return MyQRCodeUtils.getInstance().createQRCode(text, size, Color.BLACK, Color.WHITE);
    }

    /**
     * Shares a link through the share panel. thumb and which (0 a friend, 1 moments) are the
     * WeChat choices of the caller; the panel lets the user choose the platform.
     */
    public static void share(Context context, String url, String title, String description,
                             Bitmap thumb, int which) {
        MyUntils.showShare(context, title, url, null, description, 0, 0);
    }

    /**
     * Name and first phone number of the contact at the cursor's row.
     */
    public static String[] getContactPhone(Context context, Cursor cursor) {
        // The columns are looked up by name, so the cursor must include DISPLAY_NAME and _ID.
        // Otherwise getColumnIndex returns -1 and getString fails.
        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        String number = "";
        // Phone rows are matched on the contact's _ID, which is bound through the ? placeholder
        // rather than pasted into the query text.
        Cursor phone = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
        // Only the first phone row is read. A contact with no phone gets an empty number, and the
        // cursor is closed in both cases.
        if (phone.moveToFirst()) {
            number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        phone.close();
        return new String[]{name, number};
    }
}
