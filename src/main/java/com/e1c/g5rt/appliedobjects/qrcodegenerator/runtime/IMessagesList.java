/*
 * Localized error texts for QR-code generation, each method returning a Russian message, with an
 * argument where the text has a {0} slot. QrCodeGenerator reads them through the shared Messages
 * instance and wraps them in QrCodeGenerationException.
 */
package com.e1c.g5rt.appliedobjects.qrcodegenerator.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessagesList {

    /**
     * Single proxy built by LocalizableFactory from the annotated methods; callers use it instead
     * of creating their own.
     */
    IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

    @RuString("Заданный размер изображения слишком мал для записи такого объема данных.")
    String error_too_small_image_to_write_data_on_it();

    @RuString("Ошибка генерации изображения. Невозможно записать такой объем данных в формате QR кода.")
    String error_generating_qr_code();

    @RuString("Заданный уровень коррекции \"{0}\" на данный момент не поддерживается для генерации QR кода.")
    String error_not_supported_correction_level(String correction);

    @RuString("Формат изображения \"{0}\" на данный момент не поддерживается для сохранения в нем изображения с QR кодом.")
    String error_not_supported_image_format(String format);
}
