package service

/** The workbench module's service. */
interface WorkbenchService
