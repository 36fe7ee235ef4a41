// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient); Java, as the SDK's, so that
// its lists and callbacks take the types callers give them. LocalMsgStore implements it.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import java.util.List;
import java.util.Map;

public interface MsgService {
    void setChattingAccount(String account, SessionTypeEnum sessionType);
    InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);
    InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify);
    InvocationFuture<Void> sendMessageReceipt(String account, IMMessage msg);
    InvocationFuture<Void> revokeMessage(IMMessage msg, String apnsText, Map<String, Object> payload, boolean shouldNotifyBeCount);
    IMMessage queryLastMessage(String account, SessionTypeEnum sessionType);
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);
    List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);
    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);
    List<IMMessage> queryMessageListByServerIdBlock(List<String> serverIds);
    int getTotalUnreadCount(boolean queryMute);
    void updateIMMessage(IMMessage msg);
    InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction, int limit);
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
    InvocationFuture<Long> deleteMsgSelf(List<IMMessage> msgs, String ext);
    void clearChattingHistory(String account, SessionTypeEnum sessionType);
    InvocationFuture<Void> clearUnreadCount(String account, SessionTypeEnum sessionType);
    RecentContact queryRecentContact(String account, SessionTypeEnum sessionType);
    InvocationFuture<Void> deleteRecentContact(String account, SessionTypeEnum sessionType, DeleteTypeEnum deleteType, boolean sendAck);
    boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType);
    InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext);
    InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext);
    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);
}
