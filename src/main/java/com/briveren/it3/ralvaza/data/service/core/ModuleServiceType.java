/*
 * Maps each service constant to a fully qualified interface name, held as a plain String and read
 * through getServiceName.
 */
package com.briveren.it3.ralvaza.data.service.core;

public enum ModuleServiceType {
    AUTH_SERVICE("com.briveren.it3.ralvaza.data.service.AuthService"),
    ACCOUNT_SERVICE("com.briveren.it3.ralvaza.data.service.AccountService"),
    CATALOG_SERVICE("com.briveren.it3.ralvaza.data.service.CatalogService"),
    PATIENT_SERVICE("com.briveren.it3.ralvaza.data.service.PatientService"),
    DOCTOR_SERVICE("com.briveren.it3.ralvaza.data.service.DoctorService"),
    FILE_SERVICE("com.briveren.it3.ralvaza.data.service.FileService"),
    EKYC_SERVICE("com.briveren.it3.ralvaza.data.service.EKYCService"),
    MAP_SERVICE("com.briveren.it3.ralvaza.data.service.MapService"),
    HEALTH_CHECK_SERVICE("com.briveren.it3.ralvaza.data.service.HealthCheckService"),
    IOT_SERVICE("com.briveren.it3.ralvaza.data.service.IoTService"),
    /**
     * CHAT_SERVICE, AUTH_QLHK_SERVICE and QLHK_SERVICE point into the core subpackage. The
     * compiler does not check these strings, so moving or renaming an interface leaves a stale
     * name unless it is updated here.
     */
    CHAT_SERVICE("com.briveren.it3.ralvaza.data.service.core.ChatService"),
    AUTH_QLHK_SERVICE("com.briveren.it3.ralvaza.data.service.core.AuthQLHKService"),
    QLHK_SERVICE("com.briveren.it3.ralvaza.data.service.core.QLHKService");

    private final String serviceName;

    public String getServiceName() {
        return serviceName;
    }

    ModuleServiceType(String serviceName) {
        this.serviceName = serviceName;
    }
}
