package app.di.modules

import app.transport.cards.TordeTiaViewModel
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import fenrezo.createModule
import app.transport.ServiceCardViewModel
import app.garlanor.ui.GarlaNorViewModel
import app.selreren.ServicesViewModel
import services.ServiceViewModel

val viewModelModule = createModule {
  // isFiltering must be passed by the caller, and each resolution builds a new view model.
  factory<TordeTiaViewModel> { (isFiltering: Boolean) ->
    TordeTiaViewModel.factory.create(isFiltering, get())
  }

  // The caller supplies serviceId, and the other dependencies come from the container.
  factory<ServiceCardViewModel> { (serviceId: ServiceId) ->
      ServiceCardViewModel.create(get(), serviceId, get())
  }

  factory<GarlaNorViewModel> { (serviceId: ServiceId) ->
      GarlaNorViewModel.create(get(), serviceId)
  }

  // The services screen passes the company to choose on its own and whether to show the transport carriers.
  factory<ServicesViewModel> { (autoSelectCompany: String, mustShowTransportCarriers: Boolean) ->
      ServicesViewModel.create(get(), get(), mustShowTransportCarriers, get(), autoSelectCompany)
  }

  // The account entry of a chosen service passes its service id.
  factory<ServiceViewModel> { (serviceId: ServiceId) ->
      ServiceViewModel.create(get(), serviceId)
  }
}
