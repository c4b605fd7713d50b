/*
 * Backs a profile-edit screen: it loads the country list, tracks certificate upload slots and
 * sends the profile update. Country results land in stateCountries, which countryValid and
 * updateProfile read to check a typed country and turn it into a code. Certificate slots move from
 * None to Uploading to Uploaded as uploadCertificate sees Loading, Success or Failure, and
 * updateCert keeps one empty slot while fewer than three exist. updateProfile sends only Uploaded
 * and Server certificates and uploads the avatar first when a file is given.
 */
package com.dornevia.mod.updateProfile

import androidx.lifecycle.viewModelScope
import com.dornevia.mod.base.viewmodel.BaseViewModel
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.config.UseCaseCountries
import com.dornevia.mod.domain.profile.UseCaseUpdateProfile
import com.dornevia.mod.domain.upload.UseCaseUploadImage
import com.dornevia.mod.model.Certificate
import com.dornevia.mod.model.ExpJob
import com.dornevia.mod.model.FileUploadType
import com.dornevia.mod.model.GenderType
import com.dornevia.mod.model.ModProfile
import com.dornevia.mod.model.UploadData
import com.dornevia.mod.model.remote.Country
import com.dornevia.mod.updateProfile.model.CertState
import com.dornevia.mod.updateProfile.model.UploadCert
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class UpdateProfileViewModel(

    private val useCaseUploadImage: UseCaseUploadImage,

    private val useCaseUpdateProfile: UseCaseUpdateProfile,
    private val useCaseCountries: UseCaseCountries,

    ) : BaseViewModel<ModProfile>() {

    private val _stateCountries =
        MutableStateFlow<Result<List<Country>>>(Result.Loading)
    val stateCountries = _stateCountries.asStateFlow()

    /**
     * Starts with one empty None slot so the screen has a place to add the first certificate.
     */
    private val _certificate =
        MutableStateFlow(listOf(UploadCert(System.currentTimeMillis(), CertState.None)))
    val certificate = _certificate.asStateFlow()

    /**
     * Each upload result is re-emitted here after the slot list has been updated; with no replay,
     * a result emitted while nothing is collecting is not kept.
     */
    private val _uploadCert =
        MutableSharedFlow<Result<UploadData>>()
    val uploadCert: SharedFlow<Result<UploadData>> = _uploadCert


    fun compressingCert() {

        val list = _certificate.value.map {
            if (it.state == CertState.None)
                it.copy(state = CertState.Uploading)
            else it
        }
    }

    /**
     * Needs at least two space-separated words and a loaded country list, else returns false. A
     * country matches when it has one word fewer than the input and the last words are equal, e.g.
     * input "A B C" (3 words) matches a name "X C" (2 words, last word "C"). Only the last word is
     * compared, and the loop stops at the first match.
     */
    fun countryValid(country: String): Boolean {
        val app = country
            .split(" ")
        var valid = false
        if (app.size > 1) {
            if (_stateCountries.value is Result.Success)
                run exit@{
                    (_stateCountries.value as Result.Success).successData
                        .forEach {
                            val l = it.name.split(" ")
                            if ((l.size == app.size - 1) && (app[app.size - 1] == l[l.size - 1])) {
                                valid = true
                                return@exit
                            }
                        }
                }
        }
        return valid
    }

    /**
     * Each call starts a new collector that copies every emitted Loading, Success or Failure into
     * stateCountries.
     */
    fun getCountries() {
        viewModelScope.launch {
            useCaseCountries(None)
                .collect {
                    _stateCountries.value = it
                }
        }
    }

    /**
     * Refetches only after a failure, so a list that is loading or loaded is not requested twice.
     */
    fun reloadCountries() {
        if (_stateCountries.value is Result.Failure)
            getCountries()
    }

    fun removeCert(id: Long, state: CertState) {
        updateCert(_certificate.value.filterNot {
            it.id == id
        })
    }

    /**
     * Adds a fresh None slot only when the list has fewer than three entries and none is empty, so
     * there are at most three slots. Two Uploaded entries gain a third empty slot; three entries
     * are left as they are. Adding the list size to the current time separates ids made in the
     * same millisecond.
     */
    fun updateCert(list: List<UploadCert>) {
        val app = list.toMutableList()
        if (app.size < 3 &&
            app.none { it.state is CertState.None }
        )
            app.add(UploadCert(System.currentTimeMillis() + app.size, CertState.None))
        _certificate.value = app
    }


    fun updateProfile(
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
        country:String,
        aboutMe:String,
        exp_job_since:String,
        avatarFile: File? = null
    ) {

        viewModelScope.launch {

            // Only finished certificates are sent: Uploaded ones are turned into a Certificate
            // from their type and url, Server ones are passed on as they are, and None or
            // Uploading slots are dropped.
            val certList = _certificate.value
                .filter {
                    it.state is CertState.Uploaded ||
                            it.state is CertState.Server
                }
                .map {
                    if (it.state is CertState.Uploaded) {
                        val data = it.state.data
                        Certificate(data.type, data.url)
                    } else ((it.state) as CertState.Server).data
                }
            // Falls back to the device locale's country. If countries are loaded, the last one
            // whose name ends the typed country string and has a non-null code replaces it.
            var code = Locale.getDefault().country

            if (_stateCountries.value is Result.Success)
                (_stateCountries.value as Result.Success).successData.lastOrNull { i: Country ->

                    country.endsWith(i.name)
                }?.let { c ->
                    c.code?.let { co ->
                        code=co
                    }
                }

            // Experience is sent as a one-element list built from the single "since" value.
            val t =
                listOf(ExpJob(exp_job_since))

             val param = UseCaseUpdateProfile.Param(
                    name = shortName,
                    gender = gender,
                    birthday = birthDay,
                    full_name = fullName,
                    phone = phoneNumber,
                    payoneer_acc = payoneerAcc,
                    city_province = cityProvince,
                    hobbies = hobbies,
                    facebook_acc = facebook_acc,
                    certificates = certList,
                    certificate_text = certificate_text,
                     country=code,
                     about_me =aboutMe,
                exp_jobs = t

                )


            // With an avatar file, the image is uploaded first and the profile update runs with
            // the returned url. An upload failure becomes a Failure and any other upload state
            // becomes Loading, so the update is sent only after a successful upload. Without a
            // file the update is sent directly.
            val flow = avatarFile?.let {file->

                useCaseUploadImage(UseCaseUploadImage.Params(file)).flatMapLatest { uploadResult ->
                    when (uploadResult) {
                        is Result.Success ->
                            useCaseUpdateProfile(
                                param.copy(
                                    avatar = uploadResult.successData.url

                                )
                            )
                        is Result.Failure -> flow { emit(Result.Failure(uploadResult.reason)) }
                        else -> flow { emit(Result.Loading) }
                    }

                }

            }?: useCaseUpdateProfile(
                param

            )

            // Every result, from the upload or the update, goes to handlerResult in the base
            // class.
            flow.collect { result ->
                handlerResult(result)
            }


        }


    }

    /**
     * A slot's state follows the upload: Loading marks every None slot as Uploading, Success
     * stores the data in the Uploading slots and lets updateCert add a new empty slot, and Failure
     * turns Uploading back into None so the user can retry.
     */
    fun uploadCertificate(certificate: File, type: FileUploadType = FileUploadType.CERTIFICATES) {

        viewModelScope.launch {
            useCaseUploadImage(UseCaseUploadImage.Params(certificate, type = type))
                .collect { result ->
                    when (result) {
                        is Result.Success -> {
                            val data = result.successData
                            val list = _certificate.value
                                .map {
                                    if (it.state == CertState.Uploading)
                                        it.copy(state = CertState.Uploaded(data))
                                    else it
                                }
                            updateCert(list)


                        }
                        is Result.Failure -> {
                            val returnListData =
                                _certificate.value.map {
                                    if (it.state == CertState.Uploading)
                                        it.copy(state = CertState.None)
                                    else it
                                }
                            _certificate.value = returnListData

                            val msg = result.reason
                        }
                        is Result.Loading -> {
                            val returnListData =
                                _certificate.value.map {
                                    if (it.state == CertState.None)
                                        it.copy(state = CertState.Uploading)
                                    else it
                                }
                            _certificate.value = returnListData
                        }
                    }
                    // Emitted after the slot list is updated, so collectors see the new slot state
                    // when they get the result.
                    _uploadCert.emit(result)
                }

        }

    }
}
