// Stand-in for Baidu's face SDK (com.baidu.idl.face, not served by any registry and needing its
// maker's licence server and native detector): the statuses a capture ends with.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout
}
