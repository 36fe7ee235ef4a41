package cn.obbenix.app_services.services.utils

/**
 * Pages that an axzo:// link opens natively: the link's path, and the route that shows the page.
 */
enum class AppPage(val axzoPath: String, val pagePath: String) {
    WATERMARK_CAMERA("axzo://watermarkCamera", "/camera/WatermarkCameraActivity"),
    TALLY_EDIT("axzo://tally/edit", "/tally/TallyEditActivity"),
    TALLY_HOME("axzo://tally/home", "/tally/TallyHomeActivity"),
    LABOUR_PUBLISH("axzo://labour/publish", "/labour/PublishLabourActivity"),
    LABOUR_CERTIFY_SUCCESS("axzo://labour/certifySuccess", "/labour/LabourAuthListActivity"),
    LABOUR_LIST("axzo://labour/list", "/labour/LabourListActivity"),
    ADDRESS_BOOK_ORG_TREE("axzo://addressBook/orgTree", "/frame/AddressBookOrgTreeActivity"),
    ADDRESS_BOOK_ENT_ORG("axzo://addressBook/entOrg", "/frame/OrganizationActivity"),
    ADDRESS_BOOK_PROJ_ORG("axzo://addressBook/projOrg", "/frame/OrganizationActivity")
}
