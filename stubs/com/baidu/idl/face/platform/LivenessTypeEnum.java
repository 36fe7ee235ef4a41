// Stand-in for Baidu's face SDK (see FaceStatusNewEnum): the liveness actions a capture may ask for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadRight,
    HeadLeft,
    HeadUp,
    HeadDown
}
