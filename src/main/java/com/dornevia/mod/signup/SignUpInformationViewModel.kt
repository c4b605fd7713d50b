/*
 * Backs a sign-up form with three flows: the country list, the certificate upload slots and the
 * sign-up result. getCountries fills the country state, which countryValid and signup read, so it
 * should be called first. Each certificate slot moves from None to Uploading to Uploaded through
 * uploadCertificate, and updateCert keeps one free slot while there are fewer than three. signup
 * gathers the finished certificates and resolves a country code. It uploads the avatar first when
 * one is given, then emits every sign-up result on state.
 */
package com.dornevia.mod.signup

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornevia.mod.domain.auth.UseCaseSignUp
import com.dornevia.mod.domain.config.UseCaseCountries
import com.dornevia.mod.domain.upload.UseCaseUploadImage
import com.dornevia.mod.model.Certificate
import com.dornevia.mod.model.ExpJob
import com.dornevia.mod.model.FileUploadType
import com.dornevia.mod.model.GenderType
import com.dornevia.mod.model.UploadData
import com.dornevia.mod.model.remote.Country
import com.dornevia.mod.signup.model.CertState
import com.dornevia.mod.signup.model.UploadCert
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class SignUpInformationViewModel(
    private val useCaseUploadImage: UseCaseUploadImage,
    private val useCaseSignUp: UseCaseSignUp,
    private val useCaseCountries: UseCaseCountries
) : ViewModel() {
    
    /**
     * A MutableSharedFlow created with no arguments has no replay, so a sign-up result emitted
     * while nothing collects state is not kept for later collectors.
     */
    private val _signUpInfo =
        MutableSharedFlow<com.dornevia.mod.core.delivery.Result<UseCaseSignUp.Data>>()
    
    /**
     * Starts as Loading, so reloadCountries does nothing until a load has actually failed.
     */
    private val _stateCountries =
        MutableStateFlow<com.dornevia.mod.core.delivery.Result<List<Country>>>(
            com.dornevia.mod.core.delivery.Result.Loading
        )
    val stateCountries: StateFlow<com.dornevia.mod.core.delivery.Result<List<Country>>> =
        _stateCountries.asStateFlow()
    
    /**
     * Begins with one empty slot whose id is the creation time in milliseconds.
     */
    private val _certificate =
        MutableStateFlow<List<UploadCert>>(
            listOf(UploadCert(System.currentTimeMillis(), CertState.None))
        )
    val certificate: StateFlow<List<UploadCert>> =
        _certificate.asStateFlow()
    
    private val _uploadCert =
        MutableSharedFlow<com.dornevia.mod.core.delivery.Result<UploadData>>()
    val uploadCert: SharedFlow<com.dornevia.mod.core.delivery.Result<UploadData>> =
        _uploadCert
    
    val state: SharedFlow<com.dornevia.mod.core.delivery.Result<UseCaseSignUp.Data>> = _signUpInfo
    
    fun compressingCert() = with(_certificate.value.map {
        when (it.state) {
            CertState.None -> it.copy(state = CertState.Uploading)
            else -> it
        }
    }) {
    
    }
    
    // Valid when the text has a leading part followed by the words of a known country name
    fun countryValid(country: String): Boolean {
        // Splits on single spaces only, so "A  B" yields an empty middle part that still counts
        // toward the size.
        val c = country.split(" ")
        return c.size > 1 && _stateCountries.value.let {
            if (it is com.dornevia.mod.core.delivery.Result.Success) {
                it.successData.any { c0 ->
                    val countryParts = c0.name.split(" ")
                    // Only the part count and the last word are compared; for "x Costa Rica" (3
                    // parts) a two-word country ending in "Rica" matches even if its first word
                    // differs.
                    countryParts.size == (c.size - 1) && c.last() == countryParts.last()
                }
            } else {
                // Returns false while countries are loading or have failed, so any text is
                // rejected until the list arrives.
                false
            }
        }
    }
    
    fun getCountries() {
        // Each call starts a new collection, and every emission, Loading included, replaces the
        // current country state.
        viewModelScope.launch {
            useCaseCountries(com.dornevia.mod.core.usecase.None)
                .collect {
                    this@SignUpInformationViewModel._stateCountries.value = it
                }
        }
    }
    
    fun reloadCountries() {
        // Reloads only after a Failure, so a load in progress or a finished one is not repeated.
        if (_stateCountries.value is com.dornevia.mod.core.delivery.Result.Failure) {
            getCountries()
        }
    }
    
    fun removeCert(id: Long, state: CertState) {
        // Removes by id, then updateCert adds an empty slot if none is left; removing one of three
        // uploaded certificates leaves two and adds a None slot.
        val states = _certificate.value.filter { it.id != id }
        updateCert(states)
    }
    
    fun signup(
        email: String,
        password: String,
        fullName: String,
        shortName: String,
        gender: GenderType,
        birthDay: String,
        phoneNumber: String,
        payoneerAcc: String,
        cityProvince: String,
        hobbies: String,
        facebook_acc: String? = null,
        certificate_text: String? = null,
        country: String,
        aboutMe: String,
        exp_job_since: String,
        avatarFile: File? = null
    ) {
        viewModelScope.launch {
            // Slots still None or Uploading are dropped; Uploaded slots are turned into a
            // Certificate, while Server slots already hold one.
            val uploadedCert = _certificate.value.filter {
                it.state is CertState.Uploaded || it.state is CertState.Server
            }.map {
                if (it.state is CertState.Uploaded) {
                    Certificate(
                        type = it.state.data.type,
                        url = it.state.data.url
                    )
                } else {
                    (it.state as CertState.Server).data
                }
            }
            // The device locale's region is the fallback when the list is not loaded or no name
            // matches.
            var countryCode = Locale.getDefault().country
            
            _stateCountries.value.let {
                if (it is com.dornevia.mod.core.delivery.Result.Success) {
                    countryCode =
                        it.successData.lastOrNull {
                            // lastOrNull picks the last name that prefixes the text, so with
                            // "Niger" listed before "Nigeria", the text "Nigeria" takes the code
                            // of the later entry.
                            country.startsWith(it.name)
                        }?.code ?: Locale.getDefault().country
                }
            }
            
            // exp_jobs always holds exactly one job built from exp_job_since, and the device model
            // comes from Build.MODEL.
            val p = UseCaseSignUp.Params(
                email_phone = email,
                password = password,
                device_model = Build.MODEL,
                name = shortName,
                gender = gender,
                birthday = birthDay,
                full_name = fullName,
                phone = phoneNumber,
                payoneer_acc = payoneerAcc,
                city_province = cityProvince,
                hobbies = hobbies,
                certificates = uploadedCert,
                certificate_text = certificate_text,
                facebook_acc = facebook_acc,
                about_me = aboutMe,
                country = countryCode,
                exp_jobs = listOf(ExpJob(exp_job_since))
            )
            
            if (avatarFile == null) {
                // With no avatar, every sign-up result, including Loading and Failure, is
                // forwarded unchanged.
                useCaseSignUp(p).collect {
                    _signUpInfo.emit(it)
                }
            } else {
                useCaseUploadImage(UseCaseUploadImage.Params(avatarFile))
                    .flatMapLatest {
                        when (it) {
                            is com.dornevia.mod.core.delivery.Result.Success ->
                                useCaseSignUp(
                                    p.copy(avatar = it.successData.url)
                                )
                            
                            is com.dornevia.mod.core.delivery.Result.Failure ->
                                useCaseSignUp(p)
                            
                            else -> flow<com.dornevia.mod.core.delivery.Result<UseCaseSignUp.Data>> {
                                emit(com.dornevia.mod.core.delivery.Result.Loading)
                            }
                        }
                    }
                    .collect {
                        _signUpInfo.emit(it)
                    }
            }
        }
    }
    
    // Keeps one empty slot for a new certificate, up to three entries
    fun updateCert(list: List<UploadCert>) {
        _certificate.value = list.toMutableList().also {
            // A slot is appended only when there are fewer than three entries and none is empty.
            // Two uploaded entries gain a third empty slot, while three uploaded entries stay at
            // three.
            if (it.size < 3 && it.all { c -> c.state != CertState.None }) {
                // Adding the list size to the current time keeps the new id apart from the initial
                // slot's id when both are made in the same millisecond.
                it.add(UploadCert(System.currentTimeMillis() + it.size, CertState.None))
            }
        }
    }
    
    fun uploadCertificate(certificate: File, type: FileUploadType = FileUploadType.CERTIFICATES) {
        with(viewModelScope) {
            launch {
                // Slots are matched by state, not by id, so each result applies to every slot that
                // is currently in that state.
                useCaseUploadImage(UseCaseUploadImage.Params(certificate, type))
                    .collect {
                        when (it) {
                            is com.dornevia.mod.core.delivery.Result.Success -> updateCert(_certificate.value.map { c ->
                                if (c.state == CertState.Uploading) {
                                    // Going through updateCert means a successful upload also
                                    // opens a fresh empty slot when there is room.
                                    c.copy(state = CertState.Uploaded(it.successData))
                                } else {
                                    c
                                }
                            })
                            
                            is com.dornevia.mod.core.delivery.Result.Failure -> {
                                _certificate.value = (it.reason to _certificate.value).let {
                                    it.second.map { c ->
                                        if (c.state is CertState.Uploading) {
                                            // On failure the slot returns to None, so the same
                                            // slot can be used again; the failure reason itself is
                                            // not stored.
                                            c.copy(state = CertState.None)
                                        } else {
                                            c
                                        }
                                    }
                                }
                            }
                            
                            is com.dornevia.mod.core.delivery.Result.Loading ->
                                _certificate.value = _certificate.value.map { c ->
                                    if (c.state is CertState.None) {
                                        // Loading marks every empty slot as Uploading, which is
                                        // the state that the later Success or Failure branch looks
                                        // for.
                                        c.copy(state = CertState.Uploading)
                                    } else {
                                        c
                                    }
                                }
                        }
                        // Emitted only after the certificate list has been updated, so collectors
                        // of uploadCert already see the new slot states.
                        _uploadCert.emit(it)
                    }
            }
        }
    }
    
}
