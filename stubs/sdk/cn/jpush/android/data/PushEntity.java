// Stand-in for the push SDK's internal push message,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.data;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import cn.jpush.android.util.DirectoryUtils;
import cn.jpush.android.util.FileUtils;
import cn.jpush.android.util.HttpUtils;

public class PushEntity implements Serializable {
	public String overrideId, messageId, content, title, bigPicturePath, bigPictureUrl, bannerUrl, bannerPath,
			largeIconUrl, innerResourceUrl;
	public int iconType, flagType, alertType, builderId, bannerStyle;
	public boolean alertEnabled, builderEnabled, innerResourcesReady, bigPictureSaved;
	public List<String> buttons;

	/** Only a rich message carries an action. */
	public boolean isRichAction() {
		return false;
	}

	/** Saves innerResourceUrl into the message's resource folder; null when that fails. */
	public static PushEntity downloadInnerResources(Context context, PushEntity message) {
		byte[] data = HttpUtils.download(message.innerResourceUrl, 1, 5000, 0);
		return data != null && FileUtils.saveFile(DirectoryUtils.getResourceDir(context, message.messageId)
				+ FileUtils.convertPath(message.innerResourceUrl), data, context) ? message : null;
	}
}
