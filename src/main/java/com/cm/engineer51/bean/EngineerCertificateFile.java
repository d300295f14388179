package com.cm.engineer51.bean;

/**
 * A certificate picture of an engineer. It is a Certificate because PersonalInfoActivity puts
 * these into the same "cer" list that UploadCerActivity reads as Certificates; read back from a
 * Parcel they come out as Certificate (the inherited CREATOR).
 */
public class EngineerCertificateFile extends Certificate {
}
