/*
 * Maps each cps ReaderModel to the same-named value of the model package's ReaderModel.
 */
package ixrovik

import com.ixvaza.cps.model.model.reader.ReaderModel

internal object ReaderModelMapper {
    /**
     * The return type is written fully qualified because the imported ReaderModel name refers to
     * the source type.
     */
    internal fun map(model: ReaderModel): com.model.ixvaza.model.reader.ReaderModel {
        // There is no else branch, so adding a source model forces a matching branch here; NotSet
        // maps to NotSet rather than to an error.
        return when (model) {
            ReaderModel.Bluepad -> com.model.ixvaza.model.reader.ReaderModel.Bluepad
            ReaderModel.Drd50 -> com.model.ixvaza.model.reader.ReaderModel.Drd50
            ReaderModel.GardazoQposBt -> com.model.ixvaza.model.reader.ReaderModel.GardazoQposBt
            ReaderModel.GardazoQposCute -> com.model.ixvaza.model.reader.ReaderModel.GardazoQposCute
            ReaderModel.GardazoQposMini -> com.model.ixvaza.model.reader.ReaderModel.GardazoQposMini
            ReaderModel.GardazoMagicPos -> com.model.ixvaza.model.reader.ReaderModel.GardazoMagicPos
            ReaderModel.Phone -> com.model.ixvaza.model.reader.ReaderModel.Phone
            ReaderModel.UrovoSmartPos -> com.model.ixvaza.model.reader.ReaderModel.UrovoSmartPos
            ReaderModel.NotSet -> com.model.ixvaza.model.reader.ReaderModel.NotSet
        }
    }
}
