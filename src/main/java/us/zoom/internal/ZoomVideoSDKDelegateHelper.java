/*
 * Fans SDK callbacks out to a list of registered ZoomVideoSDKDelegate listeners. init wraps one
 * inner SimpleZoomVideoSDKDelegate in two JNI objects and registers their native handles with
 * IZoomVideoSDK, so native events arrive at that inner delegate. Most events are re-posted to the
 * main looper and then delivered to each listener in list order. Raw audio, spotlight,
 * multi-camera, user-leave and annotation events are delivered at once on the calling thread.
 * Session join and leave also drive side effects: the voice engine's in-meeting flag, a USB camera
 * monitor that reports UVC camera changes, and JNIMappingHelper cleanup. unInit posts release of
 * the JNI wrappers to the main thread and empties the listener list straight away.
 */
package us.zoom.internal;

import android.os.Handler;
import android.os.Looper;

import com.zipow.nydus.UVCDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.voiceengine.VoiceEngineCompat;

import us.zoom.core.helper.ZMLog;
import us.zoom.internal.uvc.USBMonitor;
import us.zoom.sdk.UVCCameraStatus;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAnnotationHelper;
import us.zoom.sdk.ZoomVideoSDKAudioHelper;
import us.zoom.sdk.ZoomVideoSDKAudioRawData;
import us.zoom.sdk.ZoomVideoSDKCRCCallStatus;
import us.zoom.sdk.ZoomVideoSDKCameraControlRequestHandler;
import us.zoom.sdk.ZoomVideoSDKCameraControlRequestType;
import us.zoom.sdk.ZoomVideoSDKCameraDevice;
import us.zoom.sdk.ZoomVideoSDKChatHelper;
import us.zoom.sdk.ZoomVideoSDKChatMessage;
import us.zoom.sdk.ZoomVideoSDKChatMessageDeleteType;
import us.zoom.sdk.ZoomVideoSDKChatPrivilegeType;
import us.zoom.sdk.ZoomVideoSDKDelegate;
import us.zoom.sdk.ZoomVideoSDKFileTransferStatus;
import us.zoom.sdk.ZoomVideoSDKLiveStreamHelper;
import us.zoom.sdk.ZoomVideoSDKLiveStreamStatus;
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;
import us.zoom.sdk.ZoomVideoSDKMultiCameraStreamStatus;
import us.zoom.sdk.ZoomVideoSDKNetworkStatus;
import us.zoom.sdk.ZoomVideoSDKPasswordHandler;
import us.zoom.sdk.ZoomVideoSDKPhoneFailedReason;
import us.zoom.sdk.ZoomVideoSDKPhoneStatus;
import us.zoom.sdk.ZoomVideoSDKProxySettingHandler;
import us.zoom.sdk.ZoomVideoSDKRawDataPipe;
import us.zoom.sdk.ZoomVideoSDKReceiveFile;
import us.zoom.sdk.ZoomVideoSDKRecordingConsentHandler;
import us.zoom.sdk.ZoomVideoSDKRecordingStatus;
import us.zoom.sdk.ZoomVideoSDKSSLCertificateInfo;
import us.zoom.sdk.ZoomVideoSDKSendFile;
import us.zoom.sdk.ZoomVideoSDKSessionLeaveReason;
import us.zoom.sdk.ZoomVideoSDKShareHelper;
import us.zoom.sdk.ZoomVideoSDKShareStatus;
import us.zoom.sdk.ZoomVideoSDKTestMicStatus;
import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKUserHelper;
import us.zoom.sdk.ZoomVideoSDKVideoCanvas;
import us.zoom.sdk.ZoomVideoSDKVideoHelper;
import us.zoom.sdk.ZoomVideoSDKVideoSubscribeFailReason;
import us.zoom.sdk.ZoomVideoSDKVideoView;

/**
 * One instance holds one listener list and one pair of JNI wrappers; call init before events can
 * flow and unInit to detach, since the wrappers are built only when their fields are null.
 */
public class ZoomVideoSDKDelegateHelper {
    private static final String TAG = "ZoomVideoSDKDelegateHelper";
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, one after
     * another, in the order it was posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built lazily in init around the inner delegate and released and nulled on the main thread by
     * unInit.
     */
    private ZoomVideoSDKDelegateJNI sdkDelegateJNI;
    /**
     * Same lifecycle as sdkDelegateJNI, but its handle is passed to IZoomVideoSDK.setInternalEvent
     * rather than addListener.
     */
    private IZoomInternalEventJNI internalEventJNI;
    /**
     * A copy-on-write list: each loop iterates a snapshot, so a listener that adds or removes
     * listeners while being notified does not break the loop, and the change shows only from the
     * next event on.
     */
    private List<ZoomVideoSDKDelegate> sdkDelegates = new CopyOnWriteArrayList<>();

    /**
     * Single receiver of native events for this helper; each override forwards to sdkDelegates,
     * either through the main-thread handler or directly on the thread that called it.
     */
    private SimpleZoomVideoSDKDelegate delegate = new SimpleZoomVideoSDKDelegate() {
        // Marks the voice engine as in a meeting on the calling thread, before any listener runs,
        // then notifies listeners on the main thread.
        @Override
        public void onSessionJoin() {
            VoiceEngineCompat.setIsInMeeting(true);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onSessionJoin();
                    }
                    // Started only after every listener has seen the join, inside the same posted
                    // Runnable, so USB attach events cannot reach listeners before onSessionJoin
                    // does.
                    startUSBMonitor();
                }
            });
        }

        // Only this no-reason overload clears the voice engine's in-meeting flag, after the
        // superclass handling.
        @Override
        public void onSessionLeave() {
            super.onSessionLeave();
            VoiceEngineCompat.setIsInMeeting(false);
        }

        // Each listener gets both leave overloads, the reasoned one first, before any mapping
        // cleanup.
        @Override
        public void onSessionLeave(ZoomVideoSDKSessionLeaveReason reason) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Listeners run before the JNIMappingHelper and USB monitor cleanup below, so
                    // they can still reach session objects during their leave handling.
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onSessionLeave(reason);
                        sdkDelegate.onSessionLeave();
                    }
                    JNIMappingHelper.onSessionLeave();
                    // Destroys the monitor started in onSessionJoin, which also ends the UVC
                    // status events sent through sinkUVCCameraStatusChanged.
                    USBMonitor.getInstance(SDKApplication.getInstance()).destroy();
                }
            });
        }

        // The error code is passed through unchanged; this helper does no mapping or filtering of
        // it.
        @Override
        public void onError(int iErrorCode) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onError(iErrorCode);
                    }
                }
            });
        }

        // The same helper and user list objects go to every listener in order, so one listener
        // that edits the list changes what later listeners see.
        @Override
        public void onUserJoin(ZoomVideoSDKUserHelper userHelper, List<ZoomVideoSDKUser> userInfoList) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onUserJoin(userHelper, userInfoList);
                    }
                }
            });
        }

        // Unlike most callbacks this one is not posted: listeners run at once on the calling
        // thread, and the user mapping is dropped only after every one has returned.
        @Override
        public void onUserLeave(ZoomVideoSDKUserHelper userHelper, List<ZoomVideoSDKUser> userInfoList) {
            for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                sdkDelegate.onUserLeave(userHelper, userInfoList);
            }

            // Gathers the native handle of each leaving user; a null list gives an empty handle
            // list, so JNIMappingHelper.onUserLeave is still called.
            ArrayList<Long> nativeHandles = new ArrayList<>();
            if (userInfoList != null) {
                for (ZoomVideoSDKUser zoomVideoSDKUser : userInfoList) {
                    // Assumes each user is a ZoomVideoSDKUserImpl; any other ZoomVideoSDKUser
                    // implementation ends in a ClassCastException here, after listeners have
                    // already been told.
                    nativeHandles.add(((ZoomVideoSDKUserImpl) zoomVideoSDKUser).getNativeHandle());
                }
            }
            // For example, three leaving users give a list of three handles, passed in one call
            // after all listeners have returned.
            JNIMappingHelper.onUserLeave(nativeHandles);
        }

        @Override
        public void onUserActiveAudioChanged(ZoomVideoSDKAudioHelper audioHelper, List<ZoomVideoSDKUser> listAudio) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onUserActiveAudioChanged(audioHelper, listAudio);
                    }
                }
            });
        }

        @Override
        public void onCameraControlRequestResult(ZoomVideoSDKUser sender, boolean isApproved) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onCameraControlRequestResult(sender, isApproved);
                    }
                }
            });
        }

        // A single requestHandler object is shared by all listeners, so more than one of them may
        // answer the same request.
        @Override
        public void onCameraControlRequestReceived(final ZoomVideoSDKUser sender, final ZoomVideoSDKCameraControlRequestType requestType, final ZoomVideoSDKCameraControlRequestHandler requestHandler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onCameraControlRequestReceived(sender, requestType, requestHandler);
                    }
                }
            });
        }

        @Override
        public void onUserVideoStatusChanged(ZoomVideoSDKVideoHelper videoHelper, List<ZoomVideoSDKUser> userList) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onUserVideoStatusChanged(videoHelper, userList);
                    }
                }
            });
        }

        @Override
        public void onUserAudioStatusChanged(ZoomVideoSDKAudioHelper audioHelper, List<ZoomVideoSDKUser> userList) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onUserAudioStatusChanged(audioHelper, userList);
                    }
                }
            });
        }

        @Override
        public void onUserShareStatusChanged(ZoomVideoSDKShareHelper shareHelper, ZoomVideoSDKUser userInfo, ZoomVideoSDKShareStatus status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onUserShareStatusChanged(shareHelper, userInfo, status);
                    }
                }
            });
        }

        @Override
        public void onAnnotationPrivilegeChange(boolean bEnable, ZoomVideoSDKUser pUser) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onAnnotationPrivilegeChange(bEnable, pUser);
                    }
                }
            });
        }

        @Override
        public void onAnnotationHelperCleanUp(ZoomVideoSDKAnnotationHelper pAnnotationHelper) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onAnnotationHelperCleanUp(pAnnotationHelper);
                    }
                }
            });
        }

        // The consent handler is passed to every listener as is; this helper never answers it
        // itself.
        @Override
        public void onCloudRecordingStatus(ZoomVideoSDKRecordingStatus status, ZoomVideoSDKRecordingConsentHandler hand) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onCloudRecordingStatus(status, hand);
                    }
                }
            });
        }

        @Override
        public void onUserHostChanged(ZoomVideoSDKUserHelper userHelper, ZoomVideoSDKUser userInfo) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onUserHostChanged(userHelper, userInfo);
                    }
                }
            });
        }

        @Override
        public void onUserManagerChanged(ZoomVideoSDKUser user) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onUserManagerChanged(user);
                    }
                }
            });
        }

        @Override
        public void onUserNameChanged(ZoomVideoSDKUser user) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onUserNameChanged(user);
                    }
                }
            });
        }

        @Override
        public void onChatNewMessageNotify(ZoomVideoSDKChatHelper chatHelper, ZoomVideoSDKChatMessage messageItem) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onChatNewMessageNotify(chatHelper, messageItem);
                    }
                }
            });
        }

        @Override
        public void onChatDeleteMessageNotify(ZoomVideoSDKChatHelper chatHelper, String msgID, ZoomVideoSDKChatMessageDeleteType deleteBy) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onChatDeleteMessageNotify(chatHelper, msgID, deleteBy);
                    }
                }
            });
        }

        @Override
        public void onChatPrivilegeChanged(ZoomVideoSDKChatHelper chatHelper, ZoomVideoSDKChatPrivilegeType currentPrivilege) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onChatPrivilegeChanged(chatHelper, currentPrivilege);
                    }
                }
            });
        }

        @Override
        public void onUserVideoNetworkStatusChanged(ZoomVideoSDKNetworkStatus status, ZoomVideoSDKUser user) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onUserVideoNetworkStatusChanged(status, user);
                    }
                }
            });
        }

        @Override
        public void onCallCRCDeviceStatusChanged(ZoomVideoSDKCRCCallStatus status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onCallCRCDeviceStatusChanged(status);
                    }
                }
            });
        }

        @Override
        public void onLiveStreamStatusChanged(ZoomVideoSDKLiveStreamHelper liveStreamHelper, ZoomVideoSDKLiveStreamStatus status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onLiveStreamStatusChanged(liveStreamHelper, status);
                    }
                }
            });
        }

        @Override
        public void onCommandReceived(ZoomVideoSDKUser sender, String strCmd) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onCommandReceived(sender, strCmd);
                    }
                }
            });
        }

        @Override
        public void onCommandChannelConnectResult(boolean isSuccess) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onCommandChannelConnectResult(isSuccess);
                    }
                }
            });
        }

        @Override
        public void onMicSpeakerVolumeChanged(int micVolume, int speakerVolume) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onMicSpeakerVolumeChanged(micVolume, speakerVolume);
                    }
                }
            });
        }

        @Override
        public void onTestMicStatusChanged(ZoomVideoSDKTestMicStatus status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onTestMicStatusChanged(status);
                    }
                }
            });
        }

        @Override
        public void onHostAskUnmute() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onHostAskUnmute();
                    }
                }
            });
        }

        // Posted to the main thread; the password handler goes unchanged to each listener, and
        // none is chosen to answer for the others.
        @Override
        public void onSessionNeedPassword(ZoomVideoSDKPasswordHandler hand) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onSessionNeedPassword(hand);
                    }
                }
            });
        }

        // Same delivery as onSessionNeedPassword, with the same handler object shared by all
        // listeners.
        @Override
        public void onSessionPasswordWrong(ZoomVideoSDKPasswordHandler hand) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onSessionPasswordWrong(hand);
                    }
                }
            });
        }

        @Override
        public void onLiveTranscriptionMsgInfoReceived(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onLiveTranscriptionMsgInfoReceived(messageInfo);
                    }
                }
            });
        }

        @Override
        public void onOriginalLanguageMsgReceived(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onOriginalLanguageMsgReceived(messageInfo);
                    }
                }
            });
        }

        @Override
        public void onLiveTranscriptionMsgError(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage spokenLanguage, ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage transcriptionLanguage) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onLiveTranscriptionMsgError(spokenLanguage, transcriptionLanguage);
                    }
                }
            });
        }

        @Override
        public void onLiveTranscriptionStatus(ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onLiveTranscriptionStatus(status);
                    }
                }
            });
        }

        // Raw audio is delivered without posting, on the calling thread, so a listener that blocks
        // here holds up that thread and the listeners after it.
        @Override
        public void onOneWayAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData, ZoomVideoSDKUser user) {
            for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                sdkDelegate.onOneWayAudioRawDataReceived(rawData, user);
            }
        }

        // Same direct, unposted delivery as the one-way audio callback.
        @Override
        public void onShareAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData) {
            for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                sdkDelegate.onShareAudioRawDataReceived(rawData);
            }
        }

        // Mixed audio also skips the handler and reaches listeners on the calling thread.
        @Override
        public void onMixedAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData) {
            for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                sdkDelegate.onMixedAudioRawDataReceived(rawData);
            }
        }

        // Delivered directly on the calling thread, unlike onUserVideoStatusChanged, which is
        // posted.
        @Override
        public void onSpotlightVideoChanged(ZoomVideoSDKVideoHelper videoHelper, List<ZoomVideoSDKUser> userList) {
            for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                sdkDelegate.onSpotlightVideoChanged(videoHelper, userList);
            }
        }

        @Override
        public void onProxySettingNotification(ZoomVideoSDKProxySettingHandler hand) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onProxySettingNotification(hand);
                    }
                }
            });
        }

        @Override
        public void onSSLCertVerifiedFailNotification(ZoomVideoSDKSSLCertificateInfo info) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onSSLCertVerifiedFailNotification(info);
                    }
                }
            });
        }

        @Override
        public void onSendFileStatus(ZoomVideoSDKSendFile file, ZoomVideoSDKFileTransferStatus iStatus) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onSendFileStatus(file, iStatus);
                    }
                }
            });
        }

        @Override
        public void onReceiveFileStatus(ZoomVideoSDKReceiveFile file, ZoomVideoSDKFileTransferStatus iStatus) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onReceiveFileStatus(file, iStatus);
                    }
                }
            });
        }

        // Listeners are told on the calling thread before the pipe is torn down below, so during a
        // Status_Left event they still get a usable pipe.
        @Override
        public void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKRawDataPipe videoPipe) {
            for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                sdkDelegate.onMultiCameraStreamStatusChanged(status, user, videoPipe);
            }

            // Release the pipe once its camera stream has left.
            if (status == ZoomVideoSDKMultiCameraStreamStatus.Status_Left && videoPipe != null) {
                // Assumes the pipe is a ZoomVideoSDKRawDataPipeProxy; any other implementation
                // throws a ClassCastException.
                ZoomVideoSDKRawDataPipeProxy videoPipeProxy = (ZoomVideoSDKRawDataPipeProxy) videoPipe;
                // The mapping entry for the underlying pipe is removed first, then the proxy is
                // told; statuses other than Status_Left, or a null pipe, leave both as they are.
                JNIMappingHelper.removeRawDataPipe(videoPipeProxy.getPipe());
                videoPipeProxy.onRemovePipe();
            }
        }

        @Override
        public void onInviteByPhoneStatus(ZoomVideoSDKPhoneStatus iStatus, ZoomVideoSDKPhoneFailedReason reason) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onInviteByPhoneStatus(iStatus, reason);
                    }
                }
            });
        }

        // The canvas form only forwards on the calling thread; no mapping or cleanup follows it.
        @Override
        public void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKVideoCanvas videoCanvas) {
            for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                sdkDelegate.onMultiCameraStreamStatusChanged(status, user, videoCanvas);
            }
        }

        @Override
        public void onVideoCanvasSubscribeFail(ZoomVideoSDKVideoSubscribeFailReason fail_reason, ZoomVideoSDKUser pUser, ZoomVideoSDKVideoView view_group) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onVideoCanvasSubscribeFail(fail_reason, pUser, view_group);
                    }
                }
            });
        }

        @Override
        public void onShareCanvasSubscribeFail(ZoomVideoSDKVideoSubscribeFailReason fail_reason, ZoomVideoSDKUser pUser, ZoomVideoSDKVideoView view_group) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        sdkDelegate.onShareCanvasSubscribeFail(fail_reason, pUser, view_group);
                    }
                }
            });
        }

        // Posted to the main thread, and only listeners that are SimpleZoomVideoSDKDelegate
        // instances get it; plain ZoomVideoSDKDelegate listeners are skipped.
        @Override
        public void onShareDataSizeChanged(long width) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                        // An instanceof test rather than a cast, so other listener types pass
                        // silently.
                        if (sdkDelegate instanceof SimpleZoomVideoSDKDelegate) {
                            ((SimpleZoomVideoSDKDelegate) sdkDelegate).onShareDataSizeChanged(width);
                        }
                    }
                }
            });
        }

        // Same SimpleZoomVideoSDKDelegate filter as onShareDataSizeChanged, but delivered at once
        // on the calling thread.
        @Override
        public void annotateStartedUp(boolean isForShare, long userId) {
            for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                if (sdkDelegate instanceof SimpleZoomVideoSDKDelegate) {
                    ((SimpleZoomVideoSDKDelegate) sdkDelegate).annotateStartedUp(isForShare, userId);
                }
            }
        }

        // Same filtered, direct delivery as annotateStartedUp.
        @Override
        public void onAnnotateShutDown(long userId) {
            for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                if (sdkDelegate instanceof SimpleZoomVideoSDKDelegate) {
                    ((SimpleZoomVideoSDKDelegate) sdkDelegate).onAnnotateShutDown(userId);
                }
            }
        }

    };

    /**
     * Moves USB monitor events onto the main thread so UVC status reaches listeners in the same
     * threading as most SDK callbacks.
     */
    private void sinkUVCCameraStatusChanged(final UVCCameraStatus status, final String cameraId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
                    // Note that the argument order is swapped: listeners receive the camera id
                    // first and the status second.
                    sdkDelegate.onUVCCameraStatusChange(cameraId, status);
                }
            }
        });
    }

    /**
     * Registers one listener object with the shared USBMonitor; each callback returns early on a
     * null controller or null device info, so nothing is sent without a unique id source.
     */
    private void startUSBMonitor() {
        USBMonitor.getInstance(SDKApplication.getInstance()).start(new USBMonitor.OnDeviceStatusListener() {
            @Override
            public void onAttach(USBMonitor.UsbDeviceController device) {
                if (device == null) {
                    return;
                }
                // The device info is logged before its null check; string concatenation prints a
                // null value as text instead of throwing.
                ZMLog.i(TAG, "onAttach deviceInfo: " + device.getDeviceInfo());
                USBMonitor.UsbDeviceInfo deviceInfo = device.getDeviceInfo();
                if (deviceInfo == null) {
                    return;
                }
                // An attach only reports ATTACHED; the native UVC layer is told about the device
                // later, in onConnect.
                sinkUVCCameraStatusChanged(UVCCameraStatus.ATTACHED, deviceInfo.uniqueId);
            }

            @Override
            public void onDetach(USBMonitor.UsbDeviceController device) {
                if (device == null) {
                    return;
                }
                ZMLog.i(TAG, "onDetach deviceInfo: " + device.getDeviceInfo());
                USBMonitor.UsbDeviceInfo deviceInfo = device.getDeviceInfo();
                if (deviceInfo == null) {
                    return;
                }

                // Stop video if the detached device is the selected camera.
                ZoomVideoSDKVideoHelper videoHelper = ZoomVideoSDK.getInstance().getVideoHelper();
                // With no selected device the id stays at its default; stopVideo runs only when
                // the detached device's non-null uniqueId equals the selected camera's id.
                if (videoHelper != null) {
                    // Assumes the helper is a ZoomVideoSDKVideoHelperImpl; any other type throws a
                    // ClassCastException here.
                    ZoomVideoSDKCameraDevice cameraDevice = ((ZoomVideoSDKVideoHelperImpl) videoHelper).getSelectDevice();
                    String cameraId = "";
                    if (cameraDevice != null) {
                        cameraId = cameraDevice.getDeviceId();
                    }
                    if (deviceInfo.uniqueId != null && deviceInfo.uniqueId.equals(cameraId)) {
                        videoHelper.stopVideo();
                    }
                }

                // Video is stopped before the native layer hears of the detach and before
                // listeners get DETACHED, so they never see the status while the removed camera is
                // still streaming.
                UVCDevice.getInstance(SDKApplication.getInstance()).notifyDeviceAttach(deviceInfo.uniqueId, false);
                sinkUVCCameraStatusChanged(UVCCameraStatus.DETACHED, deviceInfo.uniqueId);
            }

            @Override
            public void onConnect(USBMonitor.UsbDeviceController device) {
                if (device == null) {
                    return;
                }
                // Mirrors onDetach: the native UVC layer is told the device is present, then
                // listeners get CONNECTED.
                ZMLog.i(TAG, "onConnect deviceInfo: " + device.getDeviceInfo());
                USBMonitor.UsbDeviceInfo deviceInfo = device.getDeviceInfo();
                if (deviceInfo == null) {
                    return;
                }

                // The true flag is the attach side of the pair whose false side is sent in
                // onDetach.
                UVCDevice.getInstance(SDKApplication.getInstance()).notifyDeviceAttach(deviceInfo.uniqueId, true);
                sinkUVCCameraStatusChanged(UVCCameraStatus.CONNECTED, deviceInfo.uniqueId);
            }

            @Override
            public void onDisconnect(USBMonitor.UsbDeviceController device) {
                if (device == null) {
                    return;
                }
                // Disconnect only logs; listeners get no status and the native layer is not told.
                ZMLog.i(TAG, "onDisconnect deviceInfo: " + device.getDeviceInfo());
            }

            @Override
            public void onCancel(USBMonitor.UsbDeviceController device) {
                if (device == null) {
                    return;
                }
                ZMLog.i(TAG, "onCancel deviceInfo: " + device.getDeviceInfo());
                USBMonitor.UsbDeviceInfo deviceInfo = device.getDeviceInfo();
                if (deviceInfo == null) {
                    return;
                }
                // Cancel gives a CANCELED status only, with no call to the native UVC layer.
                sinkUVCCameraStatusChanged(UVCCameraStatus.CANCELED, deviceInfo.uniqueId);
            }
        });
    }

    /**
     * Null is ignored. Removing before adding keeps at most one copy of a listener, so adding one
     * that is already there moves it to the end of the delivery order instead of doubling its
     * calls.
     */
    public void addListener(ZoomVideoSDKDelegate delegate) {
        if (delegate == null) {
            return;
        }
        sdkDelegates.remove(delegate);
        sdkDelegates.add(delegate);
    }

    /**
     * Wrappers are built only when absent, so repeated init calls reuse them, but both native
     * handles are registered again on every call.
     */
    public void init() {
        if (this.sdkDelegateJNI == null) {
            this.sdkDelegateJNI = new ZoomVideoSDKDelegateJNI(delegate);
        }
        if (this.internalEventJNI == null) {
            this.internalEventJNI = new IZoomInternalEventJNI(delegate);
        }
        // Both wrappers wrap the same inner delegate, so standard and internal events end up in
        // the one fan-out above.
        IZoomVideoSDK.addListener(sdkDelegateJNI.getNativeHandle());
        IZoomVideoSDK.setInternalEvent(internalEventJNI.getNativeHandle());
    }

    /**
     * Sends the no-reason onSessionLeave to each listener at once on the calling thread, without
     * the voice engine, mapping or USB cleanup that the leave event itself does.
     */
    public void onClean() {
        for (ZoomVideoSDKDelegate sdkDelegate : sdkDelegates) {
            sdkDelegate.onSessionLeave();
        }
    }

    /**
     * Null is ignored; a listener not in the list is left alone, and the change applies from the
     * next event.
     */
    public void removeListener(ZoomVideoSDKDelegate delegate) {
        if (delegate == null) {
            return;
        }
        sdkDelegates.remove(delegate);
    }

    /**
     * Release is posted rather than done inline, so events already queued on the main thread run
     * before the wrappers go; a later init sees the fields null only after those Runnables have
     * run.
     */
    public void unInit() {
        if (this.sdkDelegateJNI != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the Runnable because the field may already have been
                    // nulled by an earlier unInit whose Runnable ran first.
                    if (sdkDelegateJNI != null) {
                        sdkDelegateJNI.release();
                    }
                    sdkDelegateJNI = null;
                }
            });
        }
        if (this.internalEventJNI != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (internalEventJNI != null) {
                        internalEventJNI.release();
                    }
                    internalEventJNI = null;
                }
            });
        }
        // Cleared at once, not posted, so events already queued on the main thread find an empty
        // list and reach no listener.
        sdkDelegates.clear();
    }
}
