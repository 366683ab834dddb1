package br.com.eldavo.metadados.domain.resolutor;

/**
 * Possui metodos para resolver os metadados (chave funcional e chave primaria) de um objeto.
 * 
 * 
 */
public interface IResolutorMetadados extends IResolutorChaveFuncional, IResolutorChavePrimaria {

}
