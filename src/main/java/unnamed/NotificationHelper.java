/*
 * Builds and posts system notifications, creating or replacing a notification channel on API 26
 * and above before each post. There are two entry paths. sendNotification and
 * sendNotificationWithTag post a Builder the caller supplies. showNotification builds its own: it
 * picks a raw sound resource by key, fills placeholders in optional templates, and then either
 * posts a standard notification or hands off to showCustomNotification, which uses a RemoteViews
 * layout with a left or right image. The custom path loads that image with Glide and posts once
 * loading succeeds or fails. It recolours its text when the platform's default notification text
 * is judged light; that colour is found by inflating a default notification layout. The singleton
 * holds only the NotificationManager and fixed keys.
 */
package unnamed;

import android.app.Notification;
import android.app.Notification.Builder;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    private static volatile NotificationHelper instance;

    /**
     * Image layout codes matching the literals the show methods compare against: 1 puts the image
     * on the right, 2 on the left, and 3 drops the large icon.
     */
    private final int rightImageType = 1;
    private final int leftImageType = 2;
    private final int noImageType = 3;
    /**
     * Keys matched against the soundKey passed to showNotification; getSoundUri maps each to a raw
     * sound resource.
     */
    private final String iphoneSoundKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldSoundKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tokens that showNotification replaces in templates, the first with the cached nickname and
     * the second with a fixed decoded value.
     */
    private final String nicknamePlaceholder = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String placeholder = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * May be null if the system service is unavailable; createChannel and cancelAll check for
     * that.
     */
    private final NotificationManager notificationManager;

    /**
     * The context is used only to fetch the manager and is not stored.
     */
    private NotificationHelper(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Passing updateChannel true means the default channel is deleted and recreated on every call,
     * with sound enabled.
     */
    public void createDefaultChannel(ChannelConfig channelConfig) {
        createChannel(channelConfig,true,false);
    }

    public void sendNotification(int id, ChannelConfig channelConfig, Builder builder, boolean updateChannel, boolean disableSound) {
        sendNotificationWithTag(null,id,channelConfig,builder,updateChannel,disableSound);
    }

    /**
     * On API 26 and above a channel is required, so it is ensured and assigned before building; a
     * null tag is allowed, and notify identifies the notification by the tag and id pair.
     */
    public void sendNotificationWithTag(String tag, int id, ChannelConfig channelConfig, Builder builder, boolean updateChannel, boolean disableSound) {
        if (Build.VERSION.SDK_INT >= 26) {
            this.createChannel(channelConfig, updateChannel, disableSound);
            builder.setChannelId(channelConfig.id);
        }
        NotificationManager nm = this.notificationManager;
        Notification notification = builder.build();

        nm.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(nm,tag,id,notification);
    }

    public void cancelAll() {
        if (this.notificationManager != null) {
            this.notificationManager.cancelAll();
        }
    }

    /**
     * Channel sound settings cannot be changed once created, so updateChannel deletes and
     * recreates the channel to apply new settings; without it, an existing channel is left as is.
     */
    public void createChannel(ChannelConfig channelConfig, boolean updateChannel, boolean disableSound) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (this.notificationManager == null) {
                return;
            }
            String id = channelConfig.id;
            String name = channelConfig.name;
            if (this.notificationManager.getNotificationChannel(id) == null) {
                NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                this.configureChannel(disableSound, channel);
                this.notificationManager.createNotificationChannel(channel);
            } else if (updateChannel) {
                this.notificationManager.deleteNotificationChannel(id);
                NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                this.configureChannel(disableSound, channel);
                this.notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void configureChannel(boolean disableSound, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Silent channels get no sound and no lights or vibration; otherwise the default
            // notification sound plays, vibration is enabled, and an empty pattern is set.
            if (disableSound) {
                channel.setSound((Uri)null, (AudioAttributes)null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }

            channel.enableLights(!disableSound);
            channel.enableVibration(!disableSound);
        }
    }

    /**
     * soundKey must not be null, because getSoundUri calls hashCode on it.
     */
    public void showNotification(final Context context, ChannelConfig channelConfig, final int id,
                                 final PendingIntent pendingIntent, String title, String text, String templateTitle,
                                 String templateText, final int imageType, final String imageUrl, String soundKey) {
        final Uri sound = getSoundUri(context, soundKey);

        // Templates get their placeholders filled in before they are shown
        if (!TextUtils.isEmpty(templateTitle) && !TextUtils.isEmpty(templateText)) {
                // The nickname defaults to a decoded value and is replaced by the cached string
                // from AppSettings when that is not empty.
                String name = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                String cachedString = AppSettings.getInstance().getCachedString();
                if (!TextUtils.isEmpty(cachedString)) {
                    name = cachedString;
                }

                final String placeholderValue = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                IAccountService accountService = (IAccountService) ARouter.getInstance().build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
                String replace;
                // Each template gets two replacements in order, nickname token then the other
                // token. With name X, a title holding the nickname token once comes out with X in
                // its place, and a title with neither token passes through unchanged.
                if (templateTitle.contains(this.nicknamePlaceholder)) {
                    replace = templateTitle.replace(this.nicknamePlaceholder, name);
                } else {
                    replace = templateTitle;
                }

                if (replace.contains(this.placeholder)) {
                    replace = replace.replace(this.placeholder, placeholderValue);
                }

                String replace1 = null;
                if (templateText.contains(this.nicknamePlaceholder)) {
                    replace1 = templateText.replace(this.nicknamePlaceholder, name);
                } else {
                    replace1 = templateText;
                }

                if (replace1.contains(this.placeholder)) {
                    replace1 = replace1.replace(this.placeholder, placeholderValue);
                }

                // Types 1 and 2 divert to the custom layout and return; any other type keeps the
                // standard path with the filled templates replacing title and text. Without both
                // templates, title and text are used as given.
                if (imageType != 1 && imageType != 2) {
                    title = replace;
                    text = replace1;
                } else {
                    this.showCustomNotification(context, channelConfig, id, pendingIntent, replace, replace1, imageType, imageUrl, sound);
                    return;
                }
            }

        Builder builder = this.createBuilder(context, pendingIntent, sound);
        // Title and text are parsed as HTML, so markup in them is rendered rather than shown
        // literally.
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(text));
        // Every type except 3 gets the app icon as the large icon.
        if (imageType != 3) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        NotificationManager nm = (NotificationManager)context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike createChannel, this recreates the channel at high importance on every post; on an
        // existing id the platform keeps the old importance and sound, so these settings take
        // effect only when the channel is new.
        this.applyChannel(channelConfig, sound, builder, nm);
        Notification notification = builder.build();
        // Flags are overwritten after build, replacing whatever the builder set: device type 5
        // gets 18 and all others 16.
        if (DeviceUtils.getDeviceType() == 5) {
            notification.flags = 18;
        } else {
            notification.flags = 16;
        }

        nm.notify(id, notification);
        PushAutoTrackHelper.onNotify(nm,id,notification);
    }

    private void showCustomNotification(final Context context, ChannelConfig channelConfig, final int id,
                                        final PendingIntent pendingIntent, String title, String text,
                                        int imageType, final String imageUrl, Uri sound) {
        // Zero means no image view was chosen, which later selects immediate posting without
        // loading an image.
        int imageId = 0;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(text));
        switch (imageType) {
            case 1:
                imageId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case 2:
                imageId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                imageId = 0;
        }

        try {
            // Colour lookup inflates a layout and may throw, so failures are logged and the
            // default colours kept.
            if (this.isDarkTheme(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Builder builder = this.createBuilder(context, pendingIntent, sound);
        builder.setContent(remoteViews);
        NotificationManager manager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.applyChannel(channelConfig, sound, builder, manager);
        final Notification notification = builder.build();
        // The custom path always uses 18, regardless of device type.
        notification.flags = 18;
        // An image is loaded only when a side was chosen and a URL was given; otherwise the
        // notification is posted at once.
        if (imageId != 0 && !TextUtils.isEmpty(imageUrl)) {
            final int finalImageId = imageId;
            final NotificationManager finalManager = manager;
            // The notification is posted once the image has loaded or failed to load
            UiThreadRunner.post(new Runnable() {
                // Puts the loaded bitmap into the layout, then posts the notification built
                // earlier.
                void onImageLoaded(Bitmap bitmap) {
                    remoteViews.setImageViewBitmap(finalImageId, bitmap);
                    if (finalManager != null) {
                        finalManager.notify(id, notification);
                        PushAutoTrackHelper.onNotify(finalManager, id, notification);
                    }

                }

                @Override
                public void run() {
                    // submit starts the load without a view target, so the results arrive only
                    // through this listener.
                    Glide.with(context.getApplicationContext()).asBitmap().load(imageUrl).listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return this.onBitmapLoaded((Bitmap) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // On failure the notification is still posted, just without the image;
                            // returning false leaves Glide's own failure handling in place.
                            if (finalManager != null) {
                                finalManager.notify(id, notification);
                                PushAutoTrackHelper.onNotify(finalManager, id, notification);
                            }

                            return false;
                        }

                        // Returning true marks the resource as handled.
                        public boolean onBitmapLoaded(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            onImageLoaded(bitmap);
                            return true;
                        }
                    }).submit();
                }
            });
        } else if (manager != null) {
            manager.notify(id, notification);
            PushAutoTrackHelper.onNotify(manager, id,notification);
        }

    }

    /**
     * The small icon depends on the ROM type; sound may be null, and auto-cancel plus the content
     * intent are set for both show paths.
     */
    private Builder createBuilder(Context context, PendingIntent pendingIntent, Uri sound) {
        int smallIcon;
        if (DeviceUtils.isSpecialRom()) {
            smallIcon = R.drawable.business_app_icon_small;
        } else {
            smallIcon = R.drawable.business_app_icon_small_white;
        }

        Builder builder = (new Builder(context)).setSmallIcon(smallIcon).setSound(sound).setPriority(2)
                .setWhen(System.currentTimeMillis()).setShowWhen(true).setAutoCancel(true).setContentIntent(pendingIntent);
        if (VERSION.SDK_INT >= 21) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        return builder;
    }

    /**
     * On API 26 and above, manager must be non-null, and the builder is pointed at the channel
     * just created.
     */
    private void applyChannel(ChannelConfig channelConfig, Uri sound, Builder builder, NotificationManager manager) {
        if (VERSION.SDK_INT >= 26) {
            String id = channelConfig.id;
            String name = channelConfig.name;
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            this.setChannelSound(sound, channel);
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelConfig.id);
        }
    }

    private void setChannelSound(Uri sound, NotificationChannel channel) {
        // A null sound leaves the channel with the platform's default sound for new channels.
        if (sound == null) {
            return;
        }

        if (VERSION.SDK_INT >= 26) {
            channel.setSound(sound, (new AudioAttributes.Builder()).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
    }

    /**
     * Keys are matched first by hash code, then confirmed with equals so a colliding string cannot
     * select the wrong sound. Any unmatched key yields null, which means no custom sound.
     */
    private Uri getSoundUri(Context context, String soundName) {
        Uri soundUri;
        byte soundIndex = -1;
        switch(soundName.hashCode()) {
            case -1285336355:
                if (soundName.equals(this.iphoneSoundKey)) {
                    soundIndex = 0;
                }
                break;
            case 255368344:
                if (soundName.equals(this.goldSoundKey)) {
                    soundIndex = 1;
                }
        }

        switch(soundIndex) {
            case 0:
                // The resource URI is built from a decoded prefix, the package name, a decoded
                // separator and the numeric raw resource id.
                soundUri = Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
                break;
            case 1:
                soundUri = Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
                break;
            default:
                soundUri = null;
        }

        return soundUri;
    }

    /**
     * True when the default text is far from black, meaning the platform draws light text on a
     * dark background. Black against white differs by about 441.7, well past the threshold, giving
     * true.
     */
    private boolean isDarkTheme(Context context) {
        return !this.isColorSimilar(Color.BLACK, this.getDefaultTextColor(context));
    }

    private int getDefaultTextColor(Context context) {
        // An empty notification is built only to obtain the system's default content layout.
        Builder builder = new Builder(context);
        Notification notification = builder.build();
        RemoteViews contentView = null;
        if (Build.VERSION.SDK_INT >= 24) {
            contentView = builder.createContentView();
        } else {
            contentView = notification.contentView;
        }

        int layoutId = contentView.getLayoutId();
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, (ViewGroup) null, false);
        // The standard title view is used when present; otherwise the whole layout is searched.
        if (root.findViewById(android.R.id.title) != null) {
            return ((TextView) root.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return this.findTextColor(root);
        }
    }

    private boolean isColorSimilar(int color1, int otherColor) {
        int color2 = otherColor;
        // Both colours are forced fully opaque; only the red, green and blue channels are
        // compared.
        color1 |= -16777216;
        color2 |= -16777216;
        int redDiff = Color.red(color1) - Color.red(color2);
        int greenDiff = Color.green(color1) - Color.green(color2);
        int blueDiff = Color.blue(color1) - Color.blue(color2);
        // Euclidean distance in RGB space. Black against grey (80,80,80) gives sqrt(19200), about
        // 138.6, which is similar; against (128,128,128) it gives about 221.7, which is not.
        double difference = Math.sqrt((double) (redDiff * redDiff + greenDiff * greenDiff + blueDiff * blueDiff));
        return difference < 180.0D;
    }

    /**
     * Breadth-first search for the text colour of the layout. The last matching TextView visited
     * wins; white text (-1) is skipped. If nothing matches it returns 0, which counts as black
     * once made opaque, so isDarkTheme returns false.
     */
    private int findTextColor(ViewGroup root) {
        int textColor = 0;
        LinkedList<ViewGroup> viewGroups = new LinkedList();
        viewGroups.add(root);

        while (viewGroups.size() > 0) {
            ViewGroup viewGroup = viewGroups.getFirst();

            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    viewGroups.add((ViewGroup) viewGroup.getChildAt(i));
                }else if (viewGroup.getChildAt(i) instanceof TextView && ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                    textColor = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                }
            }

            // The removed group is always the head just read, so the list behaves as a FIFO queue.
            viewGroups.remove(viewGroup);
        }

        return textColor;
    }
}
