package roleapi

/** The role module's service that `cn.obbenix.app.login.models.SecondRoleServiceLookup` looks up; nothing provides one. */
interface WorkbenchService
