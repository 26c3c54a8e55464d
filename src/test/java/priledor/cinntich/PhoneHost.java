package priledor.cinntich;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.android.providers.contacts.PhoneContacts;
import com.android.vending.BillingStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import priledor.cinntich.app.MyApplication;
import priledor.cinntich.service.CallService;
import priledor.cinntich.service.SaveService;

/**
 * The phone's part that Robolectric does not play, named as the application in
 * robolectric.properties: before MyApplication binds billing it registers the contacts and store
 * stand-ins and SaveService's binder. A test's app starts with fresh singletons, as a new process.
 */
public class PhoneHost extends MyApplication {
    public BillingStore store;
    public SaveService saves;

    @Override
    public void onCreate() {
        dropTutorialStore();
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        store = new BillingStore(this);
        bind(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), store);
        Intent save = new Intent(this, SaveService.class);
        saves = Robolectric.buildService(SaveService.class).create().get();
        bind(save, saves.onBind(save));
        super.onCreate();
    }

    /** Forgets the loaded TutorialStore, as a new process would. */
    public static void dropTutorialStore() {
        try {
            Field instance = TutorialStore.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void bind(Intent intent, android.os.IBinder binder) {
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                intent.getComponent() != null ? intent.getComponent() : new ComponentName(intent.getPackage(), "Store"), binder);
    }

    public static PhoneHost get() {
        return (PhoneHost) RuntimeEnvironment.getApplication();
    }

    /** Puts a contact in the phone's contacts, with phone rows of (number, type). */
    public static Uri addContact(String name, Object... phones) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        Uri uri = get().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        for (int i = 0; i < phones.length; i += 2) {
            ContentValues phone = new ContentValues();
            phone.put("contact_id", android.content.ContentUris.parseId(uri));
            phone.put("mimetype", Phone.CONTENT_ITEM_TYPE);
            phone.put(Phone.NUMBER, (String) phones[i]);
            phone.put(Phone.TYPE, (Integer) phones[i + 1]);
            get().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, phone);
        }
        return uri;
    }

    /** Runs the main looper until the condition holds, as the phone would while threads work. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int tries = 0; tries < 500; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the screen never showed it");
    }

    /** Opens the activity that the given one started last, as the phone does. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the CallService starts that the app asked for, returning the last service. */
    public static CallService runCallService() {
        CallService service = null;
        Intent intent;
        while ((intent = shadowOf(get()).getNextStartedService()) != null) {
            if (new ComponentName(get(), CallService.class).equals(intent.getComponent())) {
                service = Robolectric.buildService(CallService.class, intent).create().startCommand(0, 1).get();
            }
        }
        return service;
    }
}
