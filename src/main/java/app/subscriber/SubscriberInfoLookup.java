/*
 * Returns greenrobot EventBus subscriber metadata for a given subscriber class.
 */
package app.subscriber;

import org.greenrobot.eventbus.meta.SubscriberInfo;

public interface SubscriberInfoLookup {
    public abstract SubscriberInfo getSubscriberInfo(Class<?> stateSubsriberClass);
}
