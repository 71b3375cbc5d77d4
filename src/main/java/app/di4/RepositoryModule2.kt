/*
 * Registers every repository and its supporting objects in one Koin module by pairing each
 * interface with its definition object. Shared state lives in three singles: the two cache maps,
 * told apart only by qualifier, and the CacheCleaner that holds both. Everything else is a
 * factory, so each injection builds a new object. The cached repositories stay consistent only
 * because their definitions pull the same Cache or SyncCache out of those singleton maps.
 */
package app.di4

import com.ixvaza.repository.account.AccountRepository
import com.ixvaza.repository.address.LocationRepository
import com.ixvaza.repository.cards.CardsRepository
import com.ixvaza.repository.category.CategoryRepository
import com.ixvaza.repository.clients.ClientsRepository
import com.ixvaza.repository.company.CompaniesRepository
import com.ixvaza.repository.core.RepositoryErrorHandler
import com.ixvaza.repository.core.cache.CacheCleaner
import com.ixvaza.repository.core.disk.DiskIO
import com.ixvaza.repository.deposits.DepositsRepository
import com.ixvaza.repository.financingcost.FinancingCostRepository
import com.ixvaza.repository.inventory.InventoryRepository
import com.ixvaza.repository.localsettings.LocalSettingsRepository
import com.ixvaza.repository.movements.MovementsRepository
import com.ixvaza.repository.operation.OperationsRepository
import com.ixvaza.repository.paymentButton.PaymentButtonRepository
import com.ixvaza.repository.paymentaccount.PaymentAccountRepository
import com.ixvaza.repository.paymentmethod.PaymentMethodRepository
import com.ixvaza.repository.dalmeRa.DalmeRaRepository
import com.ixvaza.repository.qr.QrRepository
import com.ixvaza.repository.role.RoleRepository
import com.ixvaza.repository.services.ServicesRepository
import com.ixvaza.repository.staff.StaffRepository
import com.ixvaza.repository.subsidiary.SubsidiaryRepository
import com.ixvaza.repository.tracking.TrackingRepository
import com.ixvaza.repository.user.UserRepository
import com.telvavel.ixvaza.core.ApiErrorHandler
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import com.ixvaza.repository.core.cache.Cache
import java.lang.reflect.Type

/**
 * Acts as the module's declaration lambda, invoked once when repositoryModule is built.
 */
internal object RepositoryModule2 : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // Definitions run lazily on the first get, so the order of these lines does not affect
    // resolution. ServiceGenerator, AppConfiguration, MoneyRounder, PosConfiguration and Resources
    // are not declared here and must be registered alongside this module.
    module.factory<ApiErrorHandler>(definition = ApiErrorHandlerDefinition)
    module.factory<RepositoryErrorHandler>(definition = RepositoryErrorHandlerDefinition)
    // The named qualifiers are required: both singles share the type Map<Type, Cache>, and without
    // them the second declaration would collide with the first.
    module.single<Map<Type, Cache>>(named("CACHE:MAP"), definition = CacheMapDefinition)
    module.single<Map<Type, Cache>>(named("SYNC_CACHE_MAP"), definition = SyncCacheMapDefinition)
    // Declared as a single, so the one cleaner sees the same two map instances that the repository
    // definitions fill.
    module.single<CacheCleaner>(definition = CacheCleanerDefinition)
    module.factory<DiskIO>(definition = DiskIODefinition)
    module.factory<CategoryRepository>(definition = CategoryDefinition)
    module.factory<DepositsRepository>(definition = DepositsDefinition)
    module.factory<OperationsRepository>(definition = OperationsDefinition)
    module.factory<PaymentMethodRepository>(definition = PaymentMethodDefinition)
    module.factory<QrRepository>(definition = QrDefinition)
    module.factory<RoleRepository>(definition = RoleDefinition)
    module.factory<SubsidiaryRepository>(definition = SubsidiaryDefinition)
    module.factory<UserRepository>(definition = UserDefinition)
    module.factory<PaymentAccountRepository>(definition = PaymentAccountDefinition)
    module.factory<AccountRepository>(definition = AccountDefinition)
    module.factory<MovementsRepository>(definition = MovementsDefinition)
    module.factory<DalmeRaRepository>(definition = DalmeRaDefinition)
    module.factory<CardsRepository>(definition = CardsDefinition)
    module.factory<FinancingCostRepository>(definition = FinancingCostDefinition)
    module.factory<StaffRepository>(definition = StaffDefinition)
    module.factory<PaymentButtonRepository>(definition = PaymentButtonDefinition)
    module.factory<TrackingRepository>(definition = TrackingDefinition)
    // Clients through Location are cache-backed. Each takes its Cache from CACHE:MAP, except
    // Companies, which takes a SyncCache from SYNC_CACHE_MAP.
    module.factory<ClientsRepository>(definition = ClientsDefinition)
    module.factory<CompaniesRepository>(definition = CompaniesDefinition)
    module.factory<InventoryRepository>(definition = InventoryDefinition)
    module.factory<LocalSettingsRepository>(definition = LocalSettingsDefinition)
    module.factory<ServicesRepository>(definition = ServicesDefinition)
    module.factory<LocationRepository>(definition = LocationDefinition)
  }
}
